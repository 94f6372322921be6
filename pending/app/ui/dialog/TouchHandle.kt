/*
 * Tracks a touch target's size and position in state holders, refreshed from layout coordinates.
 * updateOffsets sets width and height from the packed size. It sets x and y relative to the
 * nearest ancestor, starting at the node itself, whose size equals the root's size, or relative to
 * the root when no ancestor matches.
 */
package app.ui.dialog

import app.geometry.DistanceVector
import app.calendar3.ComposeComponents
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.unit.Dp
import ui.layout.ModifierNode
import app.ui.dispatch.ListStateHolder

class TouchHandle(
    val widthPx: ListStateHolder<Int>,
    val heightPx: ListStateHolder<Int>,
    val yPx: ListStateHolder<Float>,
    val xPx: ListStateHolder<Float>,
    val cornerRadius: Dp,
    val padding: Dp,
    val shape: CaptionEffect,
    var interactionSource: MutableInteractionSource?,
    var onInteractionListener: () -> Unit
) {
    fun updateOffsets(layoutCoordinates: ModifierNode) {
        val packed = layoutCoordinates.getPackedSize()
        val offset = layoutCoordinates.localToRoot(DistanceVector.ZERO)
        val root = ComposeComponents.getRootCoordinates(layoutCoordinates)
        // The search starts at the node itself, so a node that already has the root's size gets
        // offsets of zero.
        val topLeft = findCommonAncestor(layoutCoordinates, root)?.let {
            DistanceVector(it.localToRoot(DistanceVector.ZERO))
        }
        // The packed size keeps the width in the high 32 bits and the height in the low 32 bits.
        // For example, 0x0000006400000032 gives w = 100 and h = 50.
        val w = (packed shr 32).toInt()
        val h = (packed and 0xFFFFFFFFL).toInt()
        widthPx.setValue(w)
        heightPx.setValue(h)
        // Subtracting the ancestor's root offset makes the position relative to that ancestor.
        // With no match, 0 is subtracted and the position stays root-relative.
        yPx.setValue(DistanceVector.y(offset) - (topLeft?.let { DistanceVector.y(it.packedValue) } ?: 0f))
        xPx.setValue(DistanceVector.x(offset) - (topLeft?.let { DistanceVector.x(it.packedValue) } ?: 0f))
    }

    // Walks up the parents to the first node whose size equals the root's size.
    private fun findCommonAncestor(coordinates: ModifierNode?, rootCoordinates: ModifierNode): ModifierNode? {
        var current: ModifierNode? = coordinates
        while (current != null) {
            val bounds = rootCoordinates.getPackedSize()
            val boundsW = bounds shr 32
            val boundsH = bounds and 0xFFFFFFFFL
            // Both halves must match, so a node with equal width but a different height keeps the
            // walk going.
            if (current.getPackedSize() shr 32 == boundsW && (current.getPackedSize() and 0xFFFFFFFFL) == boundsH) {
                return current
            }
            current = current.getParent()
        }
        // Reached only after passing the topmost parent without finding a size match.
        return null
    }
}
