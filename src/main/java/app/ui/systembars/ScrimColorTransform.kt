package app.ui.systembars

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

class ScrimColorTransform : (
        Color
    ) -> Color {
    /**
     * For example, over opaque white this gives an opaque gray of 0.7 per channel, and over fully
     * transparent it gives 0.3 alpha.
     */
    override fun invoke(color: Color): Color {
        // Draw the translucent black scrim over the current color so it is never
        // completely transparent.
        return SystemBars.scrimColor.compositeOver(
            color,
        )
    }

    companion object {
        /**
         * Shared instance; the transform holds no state.
         */
        val DEFAULT = ScrimColorTransform()
    }
}
