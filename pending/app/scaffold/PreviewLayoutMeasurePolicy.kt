/*
 * Lays out one main child with preview children below it, and shifts them by the offset state's
 * offsetY. The first measurable is the main child and must exist. Every other measurable is a
 * preview, aligned by its PreviewParentData when one is present. The width and height are the
 * larger of the main child and the biggest preview, each kept within the incoming constraints.
 */
package app.scaffold

import R0.Constraints
import R0.LayoutDirection
import app.ui.common2.packIntsToLong
import kotlin.math.max
import androidx.compose.ui.layout.MeasurePolicy
import ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable

internal class PreviewLayoutMeasurePolicy(
    private val previewState: ScrollStateImpl,
    private val offsetState: PreviewOffsetState,
    private val layoutDirection: LayoutDirection,
) : MeasurePolicy {

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints,
    ): MeasureResult {
        val layoutConstraints = constraints.copy(minWidth = 0, minHeight = 0)
        // Previews get the height left after previewState.minValue, never below 0: a max of 800
        // with minValue 200 gives 600, and minValue 1000 gives 0.
        val previewConstraints = constraints.copy(
            minWidth = 0,
            minHeight = 0,
            maxHeight = (constraints.maxHeight - previewState.minValue).coerceAtLeast(0),
        )
        val layoutPlaceable = measurables[0].measure(layoutConstraints)
        val contentMeasurables = measurables.subList(1, measurables.size)
        val alignments = contentMeasurables.map {
            (it.parentData as? PreviewParentData)?.alignment
        }
        val contentPlaceables = contentMeasurables
            .map { it.measure(previewConstraints) }

        val contentHeight = layoutPlaceable.height
        val layoutWidth = layoutPlaceable.width
        val maxPreviewWidth = contentPlaceables.maxOfOrNull { it.width } ?: 0

        val width = max(layoutWidth, maxPreviewWidth)
            .coerceIn(constraints.minWidth, constraints.maxWidth)

        val previewHeight = contentPlaceables
            .maxOfOrNull { it.height } ?: 0

        val height = max(contentHeight, previewHeight).coerceIn(
            minimumValue = constraints.minHeight,
            maximumValue = constraints.maxHeight,
        )
        return layout(width, height) {
            contentPlaceables.forEachIndexed { index, placeable ->
                val alignment = alignments[index]
                if (alignment == null) {
                    // Unaligned previews sit right under the main child's measured height and move
                    // with offsetY.
                    placeable.place(offsetX = 0, offsetY = contentHeight + offsetState.offsetY.value)
                } else {
                    // Aligned previews ignore offsetY. The align result for the preview's size, in
                    // a space as wide as the layout and zero high, is used as the position.
                    val leftTopOffset = alignment.align(
                        packIntsToLong(placeable.width, placeable.height),
                        packIntsToLong(width, 0),
                        layoutDirection,
                    )
                    placeable.place(
                        position = leftTopOffset
                    )
                }
            }
            // The main child is placed after the previews so it draws above them.
            layoutPlaceable.place(offsetX = 0, offsetY = offsetState.offsetY.value)
        }
    }
}
