/*
 * Pushes a snapped value into shared state. onValueChange maps the value, and the state is
 * overwritten only when it moves by more than a thousandth of the range (0.01 for range 0..10) and
 * the current state lies in snapRange.
 */
package app.cover.ui

import androidx.compose.runtime.MutableState

class ValueSnapAction(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val onValueChange: (Float) -> Float,
    private val value: Float,
    private val valueState: MutableState<Float>,
    private val snapRange: ClosedFloatingPointRange<Float>
) : () -> Unit {

    override fun invoke() {
        val threshold = (valueRange.endInclusive - valueRange.start) / 1000

        val snapped = onValueChange(value)
        if (Math.abs(snapped - valueState.value) > threshold) {
            if (valueState.value in snapRange) {
                valueState.value = snapped
            }
        }
    }
}
