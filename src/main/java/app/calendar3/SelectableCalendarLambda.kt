package app.calendar3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Empty slot content for SelectableCalendar
val SelectableCalendarLambda: @Composable BoxScope.(List<*>) -> Unit = {}
