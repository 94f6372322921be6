/*
 * Applies an hour and minute either to the calendar state or to a TimePicker, as chosen by kind;
 * passing the wrong object for the kind makes the cast throw ClassCastException.
 */
package app.calendar3

import android.widget.TimePicker
import org.orbitmvi.orbit.syntax.IntentContext

internal class TimePickerAction(
    private val hour: Int,
    private val minute: Int,
    private val kind: Int
) : (Any?) -> Any {
    // Kind 0 reduces the state; any other kind applies the time to a TimePicker.
    override fun invoke(o: Any?): Any {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val reduce = o as IntentContext<CalendarViewState>
                val state = reduce.state
                // For example, hour 14 and minute 30 give a copy with scheduledHours 14 and
                // scheduledMinutes 30, with every other field unchanged.
                state.copy(
                    scheduledHours = hour,
                    scheduledMinutes = minute
                )
            }
            else -> {
                val picker = o as TimePicker
                picker.hour = hour
                picker.minute = minute
                // The picker is changed in place, so this branch returns Unit.
                Unit
            }
        }
    }
}
