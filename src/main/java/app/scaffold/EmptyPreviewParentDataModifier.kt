/*
 * Replaces any incoming parent data with a fresh PreviewParentData whose alignment is null, so
 * PreviewLayoutMeasurePolicy places that child below the main child.
 */
package app.scaffold

import androidx.compose.ui.unit.Density
import androidx.compose.ui.layout.ParentDataModifier

class EmptyPreviewParentDataModifier : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?): Any {
        return PreviewParentData()
    }
}
