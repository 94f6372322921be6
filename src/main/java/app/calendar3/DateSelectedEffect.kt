package app.calendar3

/**
 * A day was picked in the calendar's month view; the screen turns to the week view, which shows
 * the day's publications.
 */
class DateSelectedEffect : CalendarSideEffects
