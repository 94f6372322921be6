/*
 * Maps a slider value to a pixel offset between two bounds, reading the bounds from the shared
 * refs on every call.
 */
package app.cover.ui

import androidx.compose.ui.util.lerp
import kotlin.jvm.internal.Ref

class ScaleToOffsetFunction(
        private val valueRange: ClosedFloatingPointRange<Float>,
        private val startRef: Ref.FloatRef,
        private val endRef: Ref.FloatRef
) : (Float) -> Float {
    override fun invoke(scaledValue: Float): Float {
        val start = startRef.element
        val end = endRef.element
        val range = valueRange.endInclusive - valueRange.start
        // Range 0..10 with value 5 and bounds 20..220 gives 120; a zero-width range maps to the
        // start bound, and out-of-range values clamp to a bound.
        val fraction = if (range == 0f) 0f
        else (scaledValue - valueRange.start) / range
        return lerp(start, end, fraction.coerceIn(0f, 1f))
    }
}
