/*
 * Draws one template card: a header with the template's text and a premium label, a square preview
 * grid, and an action button. The grid and the button share one click handler, chosen from whether
 * the template is premium and the user is not.
 */
package app.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.templates.ColoredActionButton
import app.templates.DetailState
import app.templates.TemplatePreviewGrid
import app.templates.TemplatesViewModel

/**
 * One template of the list: its name, its preview grid and the add-to-feed button. A premium
 * template asks a user without premium to pay (or to invite friends, as the view model decides)
 * instead of adding it.
 */
@Composable
fun thumbnailItem(
    viewModel: TemplatesViewModel,
    item: DetailState,
    showPhotos: Boolean,
    isPremium: Boolean,
    imagePlaceholder: Bitmap?,
    colorPlaceholder: Bitmap?,
    images: List<Bitmap>
) {
    // Locked only for a premium template shown to a user without premium: item.isPremium true with
    // isPremium false gives true, and any other pair gives false.
    val locked = item.isPremium && !isPremium
    // Locked cards call reloadTemplates, and the rest add this item. The same lambda goes to both
    // the grid and the button, so either tap does the same thing.
    val onClick = if (locked) viewModel::reloadTemplates else { { viewModel.addTemplate(item) } }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth().padding(bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all the free width, which keeps the premium label at the
            // row's end.
            Text(
                text = item.icon,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.colors.onBackground,
            )
            // The label follows the template alone, so it also shows to users who have premium,
            // while locked does not.
            if (item.isPremium) {
                Text(
                    text = stringResource(R.string.templates_premium),
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.secondary,
                )
            }
        }
        // aspectRatio(1f) makes the grid a square as wide as the card. clip comes before
        // background, so the surface colour is painted inside the rounded corners.
        TemplatePreviewGrid(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface),
            isPremium,
            item,
            images,
            showPhotos,
            onClick,
            imagePlaceholder,
            colorPlaceholder
        )
        // The button takes the same handler as the grid, so a locked template cannot be added from
        // either one.
        ColoredActionButton(
            MaterialTheme.colors.primary,
            onClick,
            Modifier.fillMaxWidth().padding(top = 8.dp),
            MaterialTheme.colors.onPrimary
        )
    }
}
