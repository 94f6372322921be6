/*
 * Turns a settings side effect into navigation: an OpenPaywall effect opens the paywall route with
 * the settings placement argument.
 */
package app.settings2

import androidx.navigation.NavController

/**
 * Side-effect → navigation bridge.
 */
object SettingsSideEffectHandler {
    fun handle(navController: NavController, settingsSideEffect: OpenPaywall) {
        when (settingsSideEffect) {
            is OpenPaywall ->
                navController.navigate(
"paywall/paywall_place=SETTINGS"
                )
        }
    }
}
