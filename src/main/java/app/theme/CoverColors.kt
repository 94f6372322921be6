package app.theme

import androidx.compose.ui.graphics.Color

/** Black, for the shade over the cover timeline's frames. */
val cBlack = Color(0xFF000000)

/** Secondary text, for the hint under the cover preview. */
val cLightGrey = Color(0xFF9E9E9E)

/** The cover screen's bottom panel on a dark system theme. */
val cPanelDark = Color(0xFF1C1C1E)

/** The cover screen's bottom panel on a light system theme. */
val cPanelLight = Color(0xFFF2F2F7)
