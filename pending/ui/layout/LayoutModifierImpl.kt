/*
 * Turns a replaceable measure lambda into a Compose layout modifier node, and measure passes
 * scope, measurable and constraints straight to the stored block.
 */
package ui.layout

import androidx.compose.ui.Modifier.Node as ModifierNode
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope

internal class LayoutModifierImpl() : ModifierNode(),
    LayoutModifierNode {
    /**
     * Starts null and can be reassigned at any time; each measure call uses whichever block is
     * held then.
     */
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
        // Shows null while no block is set.
        return "LayoutModifierImpl(measureBlock=" + measureBlock + ')'
    }
}
