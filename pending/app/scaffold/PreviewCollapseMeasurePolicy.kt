/*
 * Measures each child with unbounded height and takes the widest child, kept within the
 * constraints, as its width. Its height comes from the scroll state's current value, not from the
 * children. On each pass it writes maxHeight in pixels into minValueState and minHeight into
 * maxValueState. It then pulls the current value in from each side before using it.
 */
package app.scaffold

import R0.Constraints
import androidx.compose.ui.layout.MeasurePolicy
import ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable

internal class PreviewCollapseMeasurePolicy(
    private val collapsingPreviewState: ScrollStateImpl,
    private val maxHeight: Float,
    private val minHeight: Float,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        // Dropping the minimums lets children be smaller than the parent, and an unbounded height
        // lets them report their full height.
        val collapsedConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
            maxHeight = Int.MAX_VALUE,
        )

        val previewPlaceables = measurables.map {
            it.measure(collapsedConstraints)
        }
        val parentData = measurables.map {
            it.parentData
        }
        // With no children the width is 0, and it is not coerced to minWidth.
        val width = previewPlaceables.maxOfOrNull { it.width }
            ?.coerceIn(constraints.minWidth, constraints.maxWidth)
            ?: 0

        val maxPreviewHeightInt = maxHeight.dpToPixels().toInt()
        val offsetHeightState = collapsingPreviewState.valueState
        collapsingPreviewState.minValueState.value = maxPreviewHeightInt
        // With maxHeight at 100 px and minHeight at 300 px, a value of 50 rises to 100, a value of
        // 400 drops to 300, and 200 is kept.
        if (collapsingPreviewState.value < maxPreviewHeightInt) {
            offsetHeightState.value = maxPreviewHeightInt
        }

        val minPreviewHeightInt = minHeight.dpToPixels().toInt()
        collapsingPreviewState.maxValueState.value = minPreviewHeightInt
        if (minPreviewHeightInt < collapsingPreviewState.value) {
            offsetHeightState.value = minPreviewHeightInt
        }

        return layout(
            width = width,
            height = collapsingPreviewState.value,
        ) {
            previewPlaceables.placeAligned(
                parentData = parentData,
            )
        }
    }
}
