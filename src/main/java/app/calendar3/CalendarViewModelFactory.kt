/*
 * Bridges the assisted factory to ViewModelProvider: each create builds a CalendarViewModel for
 * the fixed calendarId, whatever class is asked for, and casts it to T unchecked.
 */
package app.calendar3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory over the activity component's assisted [CalendarViewModel.Factory].
 * modelClass is not checked, so use it only for CalendarViewModel.
 */
@Suppress("UNCHECKED_CAST")
class CalendarViewModelFactory(
    private val component: CalendarViewModel.Factory,
    private val calendarId: Long,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return component.create(calendarId) as T
    }
}
