/*
 * Implements a one-argument function whose behaviour is fixed by an integer mode at construction;
 * the companion holds one shared instance per mode for callers to reuse.
 */
package ui.layout

import ui.graphics.LayerScope
import androidx.compose.ui.node.LayoutNode

internal class BlockInvoker(private val mode: Int) :
    Function1<Any, Unit> {
    override fun invoke(receiver: Any): Unit = when (mode) {
        0 -> {
            // In mode 0 a receiver that is not a LayoutNode throws ClassCastException before the
            // flag is set.
            val layoutNode = receiver as LayoutNode
            layoutNode.initialized = true
            Unit
        }

        1 -> {
            receiver as LayerScope
            Unit
        }

        else -> {
            val placementScope = receiver as PlacementScope
            Unit
        }
    }

    companion object {
        val initBlock: BlockInvoker = BlockInvoker(0)
        val nullBlock: BlockInvoker = BlockInvoker(1)
        val layoutBlock: BlockInvoker = BlockInvoker(2)
    }
}
