/*
 * Measures a child under constraints relaxed on one or both axes, then sizes itself within the
 * incoming constraints and places the child. Equality and hashing use the same three fields and
 * leave out the callback and the inspector info.
 */
package app.layout

import androidx.compose.ui.platform.InspectorValueInfo
import ui.layout.IntrinsicMeasureModifier
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import ui.layout.MeasureResult
import ui.unit.Constraints
import ui.unit.builders.ConstraintsFactory
import app.util3.HashCombiner

class WrapContentModifier(
    @JvmField val direction: LayoutDirection,
    @JvmField val matchSize: Boolean,
    @JvmField val alignmentCallback: (Any?, Any?) -> Any?,
    @JvmField val align: Any,
    inspectorInfo: (Any?) -> Unit
) : InspectorValueInfo(inspectorInfo), IntrinsicMeasureModifier {

    override fun measure(
        measure: MeasureScope,
        measurable: Measurable,
        constraints: Long
    ): MeasureResult {
        val vertical = LayoutDirection.Vertical
        val horizontal = LayoutDirection.Horizontal
        // Vertical keeps the width bounds and relaxes the height to a minimum of 0, with no
        // maximum when matchSize is set. Horizontal does the same with the axes swapped. Any other
        // direction relaxes both axes.
        val wrappedConstraints = ConstraintsFactory.create(
            if (direction != vertical) 0 else Constraints.minWidth(constraints),
            if (direction != vertical && matchSize) Int.MAX_VALUE else Constraints.maxWidth(constraints),
            if (direction == horizontal) Constraints.minHeight(constraints) else 0,
            if (direction == horizontal || !matchSize) Constraints.maxHeight(constraints) else Int.MAX_VALUE
        )
        val placeable = measurable.measure(wrappedConstraints)
        // The wrapper clamps the child's size into the incoming bounds; for example, a child 300
        // wide under a maximum width of 200 gives a wrapper 200 wide.
        val wrapperWidth =
            placeable.width.coerceIn(Constraints.minWidth(constraints), Constraints.maxWidth(constraints))
        val wrapperHeight =
            placeable.height.coerceIn(Constraints.minHeight(constraints), Constraints.maxHeight(constraints))
        // The placement lambda gets the wrapper size, the placeable and the measure scope so it
        // can align the child inside the wrapper.
        return MeasureScope.layout(
            measure,
            wrapperWidth,
            wrapperHeight,
            PickerLambda(this, wrapperWidth, placeable, wrapperHeight, measure)
        )
    }

    /**
     * alignmentCallback is not compared, so two modifiers that differ only in their callback are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? WrapContentModifier ?: return false
        return direction == otherModifier.direction &&
                matchSize == otherModifier.matchSize &&
                align == otherModifier.align
    }

    /**
     * Hashes the same three fields that equals compares, which keeps hashCode consistent with
     * equals.
     */
    override fun hashCode(): Int {
        val result = HashCombiner.hashWithBoolean(direction.hashCode() * 31, 31, matchSize)
        return align.hashCode() + result
    }
}
