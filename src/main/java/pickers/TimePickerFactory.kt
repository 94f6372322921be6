/*
 * Acts as a (Context) -> TimePicker factory. Each call inflates a new picker with the given view
 * context and applies the 12/24-hour setting of the stored context. It then sets the starting time
 * and attaches a listener that writes changes into the two MutableState values.
 */
package pickers

import android.content.Context
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import app.R
import app.calendar3.TimePickerListener

/**
 * Makes the scheduler's native time picker, in spinner mode, set to [hour] and [minutes] and following the device's
 * 12/24-hour setting. The picked time goes to [selectedHour] and [selectedMinutes] through
 * TimePickerListener, which keeps it from being earlier than now.
 */
class TimePickerFactory(
    private val hour: Int,
    private val minutes: Int,
    private val context: Context,
    private val selectedHour: MutableState<Int>,
    private val selectedMinutes: MutableState<Int>,
) : (Context) -> TimePicker {
    override fun invoke(viewContext: Context): TimePicker {
        // The spinners keep the picker compact under the date and time.
        val picker = LayoutInflater.from(viewContext).inflate(R.layout.calendar_time_picker, null) as TimePicker
        // The format follows the constructor's context, not the view context passed to invoke.
        picker.setIs24HourView(DateFormat.is24HourFormat(context))
        // TimePicker takes the hour as 0 to 23 in either display mode.
        picker.hour = hour
        picker.minute = minutes
        // The starting time is set before the listener is attached, so it is not reported as a
        // change.
        picker.setOnTimeChangedListener(TimePickerListener(selectedHour, selectedMinutes))
        return picker
    }
}
