package app.templates

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.style.TextAlign

/**
 * kind selects the block. 0 and 1 render text directly; any other value, such as 2 or -1, wraps a
 * kind-1 block.
 */
@Composable
fun StyledContentBlock(text: String, kind: Int) {
    when (kind) {
        // Box filled with the color parsed from the text
        0 -> Box(Modifier.fillMaxSize().background(Color(AndroidColor.parseColor(text)), RectangleShape))
        // Single-line centered text
        1 -> Text(text, Modifier.fillMaxWidth(1.0f), textAlign = TextAlign.Center, maxLines = 1)
        // Provides the content color around the text block: dark on light colors, light on dark
        // ones, so the hex stays readable on its own color.
        else -> {
            val background = Color(AndroidColor.parseColor(text))
            val contentColor = if (background.luminance() > 0.5f) Color.Black else Color.White
            CompositionLocalProvider(LocalContentColor provides contentColor) {
                StyledContentBlock(text, 1)
            }
        }
    }
}
