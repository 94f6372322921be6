/*
 * Navigation helpers with NavController receivers for the settings tab: a paywall effect is handed
 * to SettingsSideEffectHandler, and a row click becomes a fixed route string.
 */
package app.settings2

import android.content.Context
import androidx.navigation.NavController

/**
 * Opens the settings paywall.
 */
fun NavController.openPaywall(sideEffect: OpenPaywall) {
    SettingsSideEffectHandler.handle(this, sideEffect)
}

/**
 * Opens the screen of a settings row. The invite screen opens with isPaying=false, as from every
 * other place.
 */
fun NavController.openSetting(context: Context, settingType: SettingType) {
    when (settingType) {
        SettingType.INVITE_FRIENDS -> navigate("invite/isPaying=false")
        SettingType.HIDDEN_POSTS -> navigate("hidden")
    }
}
