package app.ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

/** Controller for setting system navigation bar and status bar colors and icon styles. */
class SystemBarsController(
    view: View,
    private val window: Window?,
) : SystemBarsControl {
    /**
     * Null when there is no window. Every bar update below then does nothing.
     */
    private val insetsController: WindowInsetsControllerCompat? =
        if (window != null) {
            WindowInsetsControllerCompat(window, view)
        } else {
            null
        }

    /**
     * @param color The color to be applied to the status bar.
     * @param isDarkIcons Whether the icons in the status bar should be dark, `true`, or light, `false`.
     * @param transformColorForLightContent Function used to modify the supplied scrim [color]
     * to ensure that it is never fully transparent.
     */
    @Suppress("DEPRECATION")
    override fun setStatusBarColor(
        color: Color,
        isDarkIcons: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        // The icon appearance is set first and then read back. If the request did not take effect,
        // the flag still reads false while dark icons were asked for. The color is then scrimmed
        // so the light icons stay visible.
        insetsController?.isAppearanceLightStatusBars = isDarkIcons
        window?.setStatusBarColor(
            (
                if (isDarkIcons && !(insetsController?.isAppearanceLightStatusBars == true)) {
                    transformColorForLightContent(color)
                } else {
                    color
                }
            ).toArgb(),
        )
    }

    /**
     * @param color The [Color] to be applied to the navigation bar.
     * @param isDarkIcons Whether the icons in the navigation bar should be dark or light.
     * @param navigationBarContrastEnforced Whether a contrast should automatically be enforced
     * by the system in order to guarantee that system bars are visible.
     * @param transformColorForLightContent Function used to modify the supplied scrim [color]
     * to ensure that it is never fully transparent.
     */
    @Suppress("DEPRECATION")
    override fun setNavigationBarColor(
        color: Color,
        isDarkIcons: Boolean,
        navigationBarContrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color,
    ) {
        insetsController?.isAppearanceLightNavigationBars = isDarkIcons
        // isNavigationBarContrastEnforced exists only from API 29 (Q); on older versions the
        // argument is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = navigationBarContrastEnforced
        }
        window?.setNavigationBarColor(
            (
                if (isDarkIcons &&
                    !(insetsController?.isAppearanceLightNavigationBars == true)
                ) {
                    // Dark icons were requested but could not be applied, so draw a
                    // translucent scrim over the color instead.
                    transformColorForLightContent(color)
                } else {
                    color
                }
            ).toArgb(),
        )
    }
}
