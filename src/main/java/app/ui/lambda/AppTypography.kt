package app.ui.lambda

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorTokens

/** Text styles of the app's own elements that the Material typography has no slot for. */
object AppTypography {
    /** The small percent badge on a discounted product. */
    val badge = TextStyle(fontSize = 11.sp, lineHeight = 13.sp, fontWeight = FontWeight.Bold)

    /** The app name beside the logo. */
    val logoTitle = TextStyle(color = ColorTokens.titleText, fontSize = 28.sp, fontWeight = FontWeight.Bold)
}
