/*
 * Banner kinds; bannerTypeFor in SettingsUseCases picks exactly one of them for each state.
 */
package app.settings2

/**
 * Which premium banner the settings tab shows: none for a premium user, the special offer when the
 * settings paywall is the special-offer one, the plain banner otherwise.
 */
enum class ProBannerType {
    NONE,
    DEFAULT,
    SPECIAL_OFFER,
}
