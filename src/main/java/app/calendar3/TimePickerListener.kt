/*
 * Listens to a TimePicker and writes each reported time into two shared Compose states, raising
 * any time earlier today to the current time.
 */
package app.calendar3

import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar

class TimePickerListener(
    val selectedHour: MutableState<Int>,
    val selectedMinutes: MutableState<Int>
) : TimePicker.OnTimeChangedListener {
    override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinutes = calendar.get(Calendar.MINUTE)

        // A time in the past is replaced by the current time
        when {
            // Only hour and minute are compared, never the date: at 14:30 a pick of 14:10 or 13:50
            // stores 14:30, while 14:30 or 15:00 is kept.
            hourOfDay < currentHour || hourOfDay == currentHour && minute < currentMinutes -> {
                selectedHour.value = currentHour
                selectedMinutes.value = currentMinutes
            }
            else -> {
                selectedHour.value = hourOfDay
                selectedMinutes.value = minute
            }
        }
    }
}
