/*
 * Defines the calendar screen's fixed colours as ARGB constants. The top-level values serve day
 * cells, dots and notifications, and AppColors groups those of the time picker.
 */
package theme

import androidx.compose.ui.graphics.Color

/** Accent of the post reminder notifications. */
val NotificationColor = Color(0xFF6C4DF6)

/** Background of the time picker card on a dark system theme. */
val CardDarkColor = Color(0xFF2C2C2E)

/** Day numbers that can't be picked: past days and days of the neighbouring months. */
val DisabledDayColor = Color(0xFFBDBDBD)

/** Dividers of the calendar on a dark system theme. */
val DividerDarkColor = Color(0xFF2C2C2E)

/** Dividers of the calendar on a light system theme. */
val DividerLightColor = Color(0xFFE5E5EA)

/** Dot under a day with posts planned. */
val PostColor = Color(0xFF6C4DF6)

/** Dot under a day with reels planned. */
val ReelColor = Color(0xFFFF8A00)

/** Dot under a day with stories planned. */
val StoryColor = Color(0xFF00B4D8)

/** Dot under a day with TikToks planned. */
val TikTokColor = Color(0xFFE91E63)

/** Colours of the calendar's time picker. */
object AppColors {
    // Same value as DividerLightColor; being a constant, it doesn't follow the dark theme.
    val dividerColor = Color(0xFFE5E5EA)
    // Ripple and button text share one value, which is also the value of PostColor and
    // NotificationColor.
    val rippleColor = Color(0xFF6C4DF6)
    val buttonTextColor = Color(0xFF6C4DF6)
}

/** Icons of the add and empty cells of a day's rows. */
val IconTint = Color(0xFF9E9E9E)
