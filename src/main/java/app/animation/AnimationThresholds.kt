/*
 * Maps each Compose vector converter to a per-type float value: 1 for the integer types, 0.5 for
 * Rect, Size and Offset, 0.1 for the Dp types, and 0.01 for plain Float.
 */
package app.animation

import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

/** Threshold value for each vector converter. */
object AnimationThresholds {
    /**
     * A converter that is not listed has no entry, so a lookup for it returns null rather than a
     * default.
     */
    @JvmField
    val THRESHOLDS: Map<TwoWayConverter<*, *>, Float> = mapOf(
        Int.VectorConverter to 1f,
        IntSize.VectorConverter to 1f,
        IntOffset.VectorConverter to 1f,
        Float.VectorConverter to 0.01f,
        Rect.VectorConverter to 0.5f,
        Size.VectorConverter to 0.5f,
        Offset.VectorConverter to 0.5f,
        Dp.VectorConverter to 0.1f,
        DpOffset.VectorConverter to 0.1f,
    )
}
