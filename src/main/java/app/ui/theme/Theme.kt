/*
 * Builds the app's Material theme from two fixed palettes and picks one by the darkTheme flag.
 * Typography and shapes stay at the Material defaults.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Slots not listed keep the lightColors defaults, so onSecondary, used by the premium badge's
 * text, comes from Material and not from here.
 */
private val LightColors = lightColors(
    primary = Color(0xFF121212),
    primaryVariant = Color(0xFF000000),
    secondary = Color(0xFF6C4DF6),
    background = Color(0xFFFFFFFF),
    surface = Color(0xFFFFFFFF),
    onPrimary = Color(0xFFFFFFFF),
    onBackground = Color(0xFF121212),
    // Unselected items are tinted onSurface, so it stays a quiet grey.
    onSurface = Color(0xFF9E9E9E),
)

private val DarkColors = darkColors(
    primary = Color(0xFFFFFFFF),
    primaryVariant = Color(0xFFE0E0E0),
    secondary = Color(0xFF8C73FF),
    background = Color(0xFF000000),
    surface = Color(0xFF1C1C1E),
    onPrimary = Color(0xFF1C1C1E),
    onBackground = Color(0xFFFFFFFF),
    onSurface = Color(0xFF8E8E93),
)

/** Shapes of the app's cards. */
object AppShapes {
    // Not passed to MaterialTheme, so a composable gets this shape only by referring to it
    // directly.
    val banner = RoundedCornerShape(10.dp)
}

/**
 * The app's Material theme. The colours follow the system dark theme unless [darkTheme] is given.
 */
@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only colors is set, so children read these palettes through MaterialTheme.colors, as the top
    // bars do for onBackground.
    MaterialTheme(
        colors = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
