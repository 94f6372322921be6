/*
 * Holds a composable lambda for a BoxWithConstraintsScope that draws one drawable image filling
 * the box.
 */
package app.paywall2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.PainterImage
import app.imaging.ScaleModes
import app.layout.fillAll
import app.layout.layoutBase
import app.resources.drawablePainter

// Shows the image only when there is more than 80dp of width available.
internal val BoxWithConstraintsContent: @Composable BoxWithConstraintsScope.() -> Unit = {
    if (maxWidth > 80.dp) {
        // The painter comes from a fixed resource id through currentComposer; the image is scaled
        // with ScaleModes.standard and has no content description.
        PainterImage(
            painter = drawablePainter(currentComposer, 2131231329),
            contentDescription = null,
            modifier = Modifier.layoutBase().fillAll(),
            contentScale = ScaleModes.standard,
        )
    }
}
