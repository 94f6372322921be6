package app.scaffold

import R0.Density
import ui.layout.ParentDataModifier

class EmptyPreviewParentDataModifier : ParentDataModifier {
    /**
     * Always replaces any incoming parent data with a fresh EmptyPreviewParentData.
     */
    override fun Density.modifyParentData(parentData: Any?): Any {
        return EmptyPreviewParentData()
    }
}
