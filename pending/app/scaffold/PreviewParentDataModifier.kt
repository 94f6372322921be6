/*
 * Keeps any PreviewParentData already present unchanged; otherwise it supplies a new one carrying
 * this modifier's alignment, which PreviewLayoutMeasurePolicy uses to place the child.
 */
package app.scaffold

import androidx.compose.ui.unit.Density
import e0.Alignment
import e0.VerticalAlignment
import androidx.compose.ui.layout.ParentDataModifier

class PreviewParentDataModifier() : ParentDataModifier {
    val alignment: VerticalAlignment = Alignment.defaultVertical

    override fun Density.modifyParentData(parentData: Any?): Any {
        return (parentData as? PreviewParentData) ?: PreviewParentData().also {
            it.alignment = alignment
        }
    }
}
