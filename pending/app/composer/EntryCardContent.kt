/*
 * Builds three pieces of Compose UI: two ConstraintLayoutScope extensions that place a title
 * between two callback-driven elements, and a card column showing an image or a color block above
 * item rows. The layout functions must run inside a ConstraintLayout, because they create their
 * refs in that scope. The side elements' constraints are built from titleRef, so the title's
 * placement drives theirs. In the header, a divider tinted by the system dark-theme setting sits
 * below.
 */
package app.composer

import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import android.support.v4.media.session.b_2
import com.google.android.gms.internal.measurement.m1_2

import app.constraints.RefConstraints
import app.entries.EntryLambdas
import app.entries.EntryRow
import app.entries.ItemClickHandler
import app.entries.MultiLambdaItem
import app.entries.tappable
import app.theme.ThemeColors
import app.toolbar.ToolbarIcons
import app.toolbar.ToolbarLambdas

/**
 * Header row: a button on each side of a centered title, with a full-width divider below.
 */
@Composable
fun ConstraintLayoutScope.PanelHeaderContent(
    title: String,
    onBack: () -> Unit,
    onSave: () -> Unit
) {
    // Four refs come from two destructured calls, and each must be bound by exactly one
    // constrainAs below.
    val (backRef, titleRef) = createRefs()
    val (saveRef, dividerRef) = createRefs()
    // Keying remember on titleRef keeps the same RefConstraints object across recompositions and
    // rebuilds it only when titleRef changes.
    b_2.m(
        onBack,
        Modifier.padding(start = 8.dp).constrainAs(backRef, remember(titleRef) { RefConstraints(titleRef, 3) }),
        content = HeaderIcons.leading
    )
    Text(
        text = title,
        modifier = Modifier.constrainAs(titleRef, SharedLambdas.titleConstraints),
        color = MaterialTheme.colorScheme.onSurface,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.displayMedium
    )
    b_2.m(
        onSave,
        Modifier.padding(end = 8.dp).constrainAs(saveRef, remember(titleRef) { RefConstraints(titleRef, 4) }),
        content = HeaderIcons.trailing
    )
    // isSystemInDarkTheme reads the device setting rather than MaterialTheme, so the divider color
    // follows the system even when the app theme differs.
    val dividerColor = if (isSystemInDarkTheme()) ThemeColors.dividerDark else ThemeColors.dividerLight
    m1_2.b(
        Modifier.constrainAs(dividerRef, SharedLambdas.dividerConstraints).fillMaxWidth(),
        dividerColor,
        1
    )
}

/**
 * Toolbar row: a button on each side of a centered bold title.
 */
@Composable
fun ConstraintLayoutScope.ToolbarContent(
    title: String,
    onStart: () -> Unit,
    onEnd: () -> Unit
) {
    // All three refs come from one call, and there is no divider here, unlike the header.
    val (startRef, titleRef, endRef) = createRefs()
    b_2.m(
        onStart,
        Modifier.constrainAs(startRef, remember(titleRef) { RefConstraints(titleRef, 15) }),
        content = ToolbarIcons.leading
    )
    Text(
        text = title,
        modifier = Modifier.constrainAs(titleRef, ToolbarLambdas.titleConstraints),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold)
    )
    b_2.m(
        onEnd,
        Modifier.constrainAs(endRef, remember(titleRef) { RefConstraints(titleRef, 16) }),
        content = ToolbarIcons.trailing
    )
}

/**
 * Card content: an image (or a plain color block when a color is given) followed by one row per item.
 */
@Composable
fun EntryCardContent(
    onClick: () -> Unit,
    items: List<MultiLambdaItem>,
    colorHex: String,
    imageUri: String,
    onItemSelected: (MultiLambdaItem) -> Unit
) {
    Column(modifier = Modifier.padding(top = 4.dp, bottom = 4.dp).wrapContentSize(Alignment.Center)) {
        Box(modifier = Modifier.align(Alignment.CenterHorizontally).wrapContentSize().tappable(onClick)) {
            // Both branches share this modifier, so the image and the color block are the same
            // 142dp square with a 16dp bottom gap and the same click handler, nested inside the
            // outer Box's onClick.
            val imageModifier = Modifier.padding(bottom = 16.dp).size(142.dp).tappable(EntryLambdas.imageClick)
            // An empty colorHex selects the image loaded from imageUri. Any other value goes
            // through parseColor, which throws IllegalArgumentException on an unrecognized string.
            // For example, "#FF0000" gives a red block, and imageUri is then unused.
            if (colorHex.isEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(Uri.parse(imageUri)),
                    contentDescription = null,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(modifier = imageModifier.background(Color(android.graphics.Color.parseColor(colorHex))))
            }
        }
        // An empty items list leaves only the image or color block in the column.
        for (item in items) {
            // Each loop pass has its own remember slot, so every row keeps its handler until
            // onClick or onItemSelected changes.
            EntryRow(item, remember(onClick, onItemSelected) { ItemClickHandler(onClick, onItemSelected, 0) })
        }
    }
}
