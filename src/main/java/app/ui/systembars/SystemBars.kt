package app.ui.systembars

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

/** Object which provides the ability to set the color of system bars */
object SystemBars {
    /**
     * Black at 30% alpha in sRGB. Compositing it over any color gives a result with at least 0.3
     * alpha.
     */
    val scrimColor: Color = Color(
        red = 0f,
        green = 0f,
        blue = 0f,
        alpha = 0.3f,
        colorSpace = ColorSpaces.Srgb,
    )
    val scrimColorTransform: (
        Color
    ) -> Color = ScrimColorTransform.DEFAULT

    /** Returns a SystemBarsController tied to the view associated with this composable. */
    @Composable
    fun rememberSystemBarsController(): SystemBarsController {
        val view = LocalView.current
        // Content inside a dialog has its own window, so the DialogWindowProvider's window is
        // preferred over the Activity's.
        val window =
            (view.parent as? DialogWindowProvider)?.window ?: run {
                // Unwrap the context until the hosting Activity is found.
                var context = view.context
                // Stops at the first Activity or at a context that is not a ContextWrapper; the
                // window is then null.
                while (context !is Activity && context is ContextWrapper) {
                    context = context.baseContext
                }
                (context as? Activity)?.window
            }

        // Rebuilt only when the view or window changes, so the same controller survives
        // recompositions.
        return remember(view, window) {
            SystemBarsController(
                view = view,
                window = window,
            )
        }
    }
}
