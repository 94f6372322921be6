/*
 * Shows the add-to-feed string resource as centered, baseline-aligned text in subtitle1, recolored
 * to the caller's color. Because it is a `RowScope` extension, it can only be called inside a row,
 * such as a `Button`'s content.
 */
package app.templates

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.R

/**
 * The add-to-feed label of a template's button, centered, in [color].
 */
@Composable
fun RowScope.ColoredButtonLabel(color: Color) {
    Text(
        text = stringResource(R.string.templates_add_to_feed),
        modifier = Modifier.alignByBaseline(),
        style = MaterialTheme.typography.subtitle1.copy(color = color),
        textAlign = TextAlign.Center,
    )
}
