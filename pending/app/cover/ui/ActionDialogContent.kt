/*
 * Renders the discard-text string inside ComposeScreens.ViewVisibilityBridge and passes the
 * confirm and dismiss callbacks to it unchanged.
 */
package app.cover.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose2.ComposeScreens

@Composable
fun ActionDialogContent(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    ComposeScreens.ViewVisibilityBridge(onConfirm, onDismiss) {
        Text(text = stringResource(app.features.R.string.text_discard_text))
    }
}
