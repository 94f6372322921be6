package app.calendar3

/**
 * What the calendar's view model asks its screen to do once: set a post's reminder
 * ([CalendarPostItem]), open the gallery for a new publication ([DatedPublication]), show a day's
 * publications ([DateSelectedEffect]) or one of the [CalendarSignal]s.
 */
sealed interface CalendarSideEffects
