/*
 * Draws a fixed-height top bar with a navigation icon button and a title. The caller supplies the
 * click handler, the icon and the text, and both children take the current Material theme's
 * onBackground colour.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * A 56 dp top bar with [navigationIcon] at the start, which calls [onNavigationClick], and [title]
 * in the middle.
 */
@Composable
fun TopBar(onNavigationClick: () -> Unit, title: String, navigationIcon: ImageVector) {
    Box(modifier = Modifier.fillMaxWidth().height(56.dp)) {
        // Pinned to the start edge. The title's 56 dp side padding keeps the text from running
        // under this button.
        IconButton(onClick = onNavigationClick, modifier = Modifier.align(Alignment.CenterStart).padding(start = 4.dp)) {
            // With a null contentDescription the icon is decorative, so the button has no spoken
            // label.
            Icon(navigationIcon, contentDescription = null, tint = MaterialTheme.colors.onBackground)
        }
        // Centred across the whole bar, not in the space after the button. Equal padding on both
        // sides keeps it centred while still clearing the icon.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 56.dp),
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colors.onBackground,
        )
    }
}
