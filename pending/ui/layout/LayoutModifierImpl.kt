package ui.layout

import ui.modifier.ModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import ui.unit.Constraints

internal class LayoutModifierImpl() : ModifierNode(),
    LayoutModifierNode {
    var measureBlock: Function3<MeasureScope, Measurable, Constraints, MeasureResult>? =
        null

    override fun measure(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // measureBlock must be set before the first measure. A null block throws
        // NullPointerException here.
        return measureBlock!!.invoke(scope, measurable, constraints)
    }

    override fun toString(): String {
        return "LayoutModifierImpl(measureBlock=" + measureBlock + ')'
    }
}
