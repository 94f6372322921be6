package app.templates

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * A button without elevation filled with [color], its label drawn in [contentColor].
 */
@Composable
fun ColoredActionButton(
    color: Color,
    onClick: () -> Unit,
    modifier: Modifier,
    contentColor: Color
) {
    // The label gets contentColor, while color only feeds the button colors, so the two values
    // can differ.
    Button(
        onClick = onClick,
        modifier = modifier,
        elevation = null,
        shape = RoundedCornerShape(8),
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
    ) {
        ColoredButtonLabel(contentColor)
    }
}
