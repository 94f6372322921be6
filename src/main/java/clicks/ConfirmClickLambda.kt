/*
 * Reads both states when clicked, not when built, so the callback gets the hour and minute the
 * picker holds at that moment.
 */
package clicks

import androidx.compose.runtime.MutableState
import timedialog.TimeCallback

/**
 * The time picker's confirm label: hands on the last picked hour and minute. Only kind 15 is
 * used.
 */
class ConfirmClickLambda(
    private val onConfirm: TimeCallback,
    private val selectedHour: MutableState<Int>,
    private val selectedMinutes: MutableState<Int>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        onConfirm(selectedHour.value, selectedMinutes.value)
    }
}
