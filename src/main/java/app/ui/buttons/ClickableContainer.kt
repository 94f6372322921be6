/*
 * Draws the gradient action button, applying the caller's modifier first and then the fixed width,
 * height, rounded clip, gradient background and tap handling.
 */
package app.ui.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens

/**
 * The app's main action button: a full-width, 57dp tall bar in the brand gradient that calls
 * [onClick] when tapped, with [content] centred on it in white.
 */
@Composable
fun ClickableContainer(modifier: Modifier = Modifier, onClick: () -> Unit, content: @Composable BoxScope.() -> Unit) {
    // The clip comes before the background and clickable, so both the gradient and the press
    // ripple stay inside the 10dp rounded corners.
    Box(
        modifier
            .fillMaxWidth()
            .height(57.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Brush.horizontalGradient(listOf(ColorTokens.gradientStart, ColorTokens.gradientEnd)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Providing LocalContentColor makes material3 text and icons in the content default to the
        // button text colour unless they set their own.
        CompositionLocalProvider(LocalContentColor provides ColorTokens.buttonText) {
            content()
        }
    }
}
