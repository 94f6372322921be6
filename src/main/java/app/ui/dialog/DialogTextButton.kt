/*
 * Wraps Material's TextButton so a dialog can give the label its own style while passing the click
 * handler and modifier through unchanged.
 */
package app.ui.dialog

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * The highlighted dialog button of [PrimaryButton]: a text button whose label takes [style].
 */
@Composable
fun TextButtonWrapper(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    style: TextStyle,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, style = style)
    }
}
