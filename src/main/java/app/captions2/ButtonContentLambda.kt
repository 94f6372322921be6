package app.captions2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.R
import app.ui.theme.ColorTokens

/**
 * Button content: the label text styled from the theme typography.
 */
public val ButtonContentLambda: @Composable RowScope.() -> Unit = {
    val modifier = Modifier.alignByBaseline()
    // The label is looked up by resource id, not passed in by the caller.
    val text = stringResource(R.string.ai_caption_generate)
    // Starts from the theme typography and applies the button text colour token.
    val style = MaterialTheme.typography.button.copy(color = ColorTokens.buttonTextColor, fontWeight = FontWeight.SemiBold)
    Text(text, modifier, textAlign = TextAlign.Center, style = style)
}
