package app.theme

import androidx.compose.ui.graphics.Color

/** The colour hashtags are drawn in, in captions and comments. */
val HashtagColor = Color(0xFF3897F0)
