package app.settings2

/**
 * What the settings tab shows: its rows, whether the user is premium and which banner is on top.
 */
data class SettingsState(
    val items: List<SettingsItem>,
    val isPremium: Boolean,
    val bannerType: ProBannerType,
)
