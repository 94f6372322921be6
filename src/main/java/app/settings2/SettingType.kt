/*
 * Each entry pairs a string resource with a drawable resource for SettingsItemContent. The when in
 * openSetting covers both entries, so an added entry needs a branch there.
 */
package app.settings2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R

/**
 * A row of the settings tab, with its title and icon. onSettingClick handles only the first two
 * entries, so the tab shows no others.
 */
enum class SettingType(@StringRes val title: Int, @DrawableRes val icon: Int) {
    INVITE_FRIENDS(R.string.settings_invite_friends, R.drawable.ic_settings_invite),
    HIDDEN_POSTS(R.string.settings_hidden_posts, R.drawable.ic_settings_hidden),
}
