/*
 * Shows a full-size invite image, cropped to fill, with a styled text centered on top of it.
 */
package app.invite

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.compose2.ComposeScreens

@Composable
fun InviteScreenContent() {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.screen_invite),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The text comes from a fixed string resource, so this screen shows the same message
        // whatever the invite state is.
        StyledText(
            null,
            stringResource(R.string.unknown_error_text),
            MaterialTheme.typography.button.copy(fontSize = 16.sp),
            ComposeScreens.defaultContent,
            0,
            0
        )
    }
}
