/*
 * Snaps a requested value to the slider's tick points and reports it through onValueChange only
 * when it differs from lastValue. It returns whether it reported, the boolean a set-progress
 * semantics action returns. The receiver overload registers a fresh copy of this object as that
 * action, with no label.
 */
package app.cover.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.util.lerp

class SnapToStepLambda(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val tickFractions: List<Float>,
    private val lastValue: Float,
    private val onValueChange: (Float) -> Unit
) : (Float) -> Boolean {
    override fun invoke(value: Float): Boolean {
        val clampedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val snapped = if (steps > 0) {
            val fractionPoints = tickFractions.map { fraction ->
                lerp(valueRange.start, valueRange.endInclusive, fraction)
            }
            // With range 0..100 and ticks 0, 0.5 and 1, a request of 30 snaps to 50; an empty tick
            // list keeps the clamped value.
            fractionPoints.minByOrNull { Math.abs(it - clampedValue) } ?: clampedValue
        } else {
            clampedValue
        }
        return if (snapped != lastValue) {
            onValueChange.invoke(snapped)
            true
        } else {
            false
        }
    }

    // Semantics block exposing the step snapping as the set-progress action
    operator fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.setProgress(
            null,
            SnapToStepLambda(valueRange, steps, tickFractions, lastValue, onValueChange)
        )
    }
}
