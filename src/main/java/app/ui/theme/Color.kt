/*
 * Defines the app's fixed colour values. Top-level ones cover the bottom bar, scrim and banners,
 * ColorTokens covers shared roles such as the notification bar, paywall and dialogs, and AppColors
 * covers the settings screen. They are constants outside the Material theme, so they stay the same
 * in light and dark mode unless a caller picks between paired values.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Background of the main bottom bar on a dark system theme. */
val BottomBarDark = Color(0xFF1C1C1E)

/** Background of the main bottom bar on a light system theme. */
val BottomBarLight = Color(0xFFFFFFFF)

/** Dims the screen behind the main modal sheet. */
val SheetScrim = Color(0x99000000)

/** Text and icons drawn over the banner images. */
val BannerContentColor = Color(0xFFFFFFFF)

/** Colours named by what they paint, shared by the app's screens. */
object ColorTokens {
    /** Background of the notification bar, for example the became-premium message. */
    val NotificationBarBackground = Color(0xFF2E7D32)

    /** Text drawn on the notification bar. */
    val NotificationBarContent = Color(0xFFFFFFFF)

    /** Background of the notification bar when it reports an error. */
    val NotificationBarError = Color(0xFFC62828)

    /** Label of the filled buttons, such as the caption generator's. */
    val buttonTextColor = Color(0xFFFFFFFF)

    // The paywall's colours.
    val gradientStart = Color(0xFF6C4DF6)
    val gradientEnd = Color(0xFFE14F9A)
    // Also the colour of AppTypography.logoTitle, so changing it recolours the app name beside the
    // logo.
    val titleText = Color(0xFF121212)
    val captionText = Color(0xFF8E8E93)
    val buttonText = Color(0xFFFFFFFF)
    val badgeBackground = Color(0xFFE14F9A)
    val badgeText = Color(0xFFFFFFFF)
    val oldPriceText = Color(0xFF8E8E93)
    val checkboxBorder = Color(0xFFC7C7CC)

    // The dialogs' colours (app.ui.dialog.DialogUtils), taken from the light and dark palettes.
    val TextLight = Color(0xFF121212)
    val TextDark = Color(0xFFFFFFFF)
    val SurfaceDark = Color(0xFF1C1C1E)
    val ButtonLight = Color(0xFF121212)
}

/** Colours of the settings screen. */
object AppColors {
    val VersionText = Color(0xFF9E9E9E)
    val BannerShadow = Color(0xFF6C4DF6)
    val DividerDark = Color(0xFF2C2C2E)
    /**
     * HeaderDivider always draws with this value.
     */
    val DividerLight = Color(0xFFE5E5EA)
}
