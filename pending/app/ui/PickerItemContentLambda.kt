/*
 * Draws one grid cell. It looks up the publication at the index and picks the full
 * PublicationItemRow for posts that are not yet published and not hidden, and
 * CompletedPublicationItemRow for all others.
 */
package app.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.dialog.TooltipState
import app.ui.lambdas.ItemColors

internal class PickerItemContentLambda(
    val items: List<PublicationItem>,
    val leadingIcon: TooltipState?,
    val trailingIcon: TooltipState?,
    val colors: ItemColors?,
    val onClick: (PublicationItem) -> Unit,
    val itemSize: Dp,
) {

    @Composable
    operator fun invoke(
        p1: LazyGridItemScope,
        p2: Int,
    ) {
        val index = p2
        // An out-of-range index gives null, and then neither row is drawn.
        val publication = items.getOrNull(p2)
        // Only the first two cells get the leading and trailing icons
        val leadingIcon = if (index == 0) this.leadingIcon else null
        val trailingIcon = if (index == 1) this.trailingIcon else null

        // The full row also needs non-null colors; without them, even an unpublished visible post
        // falls back to the completed row.
        if(
            publication != null
            && colors != null
            && publication.post.isPublished.not()
            && publication.post.isHidden.not()
        )
            PublicationItemRow(
                colors = colors,
                onClick = onClick,
                publication = publication,
                index = index,
                itemSize = itemSize,
                start = leadingIcon,
                end = trailingIcon
            )
        else
            publication?.CompletedPublicationItemRow(
                Modifier.height(itemSize),
                onClick,
                leadingIcon, trailingIcon
            )
    }
}
