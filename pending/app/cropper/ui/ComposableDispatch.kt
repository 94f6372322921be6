/*
 * Renders the text with LabelText when kind is 0, and with CaptionText for every other kind value,
 * negatives included.
 */
package app.cropper.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cropper.components.CaptionText
import app.cropper.components.LabelText

@Composable
fun ComposableDispatch(kind: Int, text: String, modifier: Modifier) {
    when (kind) {
        0 -> LabelText(modifier, text)
        else -> CaptionText(modifier, text)
    }
}
