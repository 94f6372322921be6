package app.ui.systembars

import androidx.compose.ui.graphics.Color

/** Sets the colours and icon styles of the status bar and the navigation bar. */
interface SystemBarsControl {
    /**
     * Colours the status bar. When dark icons were asked for but can't be had,
     * [transformColorForLightContent] turns the colour into one that light icons stay visible on.
     */
    fun setStatusBarColor(
        color: Color,
        isDarkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color = SystemBars.scrimColorTransform,
    )

    /**
     * Colours the navigation bar. [navigationBarContrastEnforced] lets the system keep the bar
     * visible against the content.
     */
    fun setNavigationBarColor(
        color: Color,
        isDarkIcons: Boolean,
        navigationBarContrastEnforced: Boolean = true,
        transformColorForLightContent: (Color) -> Color = SystemBars.scrimColorTransform,
    )
}

