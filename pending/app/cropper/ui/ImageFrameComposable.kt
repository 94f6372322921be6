/*
 * Forwards the card's column scope and the icon, title and text resource ids to ImageFrame
 * unchanged.
 */
package app.cropper.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.cropper.components.ImageFrame

@Composable
fun ImageFrameComposable(cardScope: ColumnScope, iconRes: Int, titleRes: Int, textRes: Int) {
    ImageFrame(cardScope, iconRes, titleRes, textRes)
}
