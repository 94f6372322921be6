/*
 * Three one-off signals that are themselves calendar side effects.
 */
package app.calendar3

/**
 * Answers to the add cell of a day's row: FIRST shows the invite dialog, SECOND opens the paywall,
 * THIRD asks for access to the phone's media.
 */
enum class CalendarSignal : CalendarSideEffects {
    FIRST,
    SECOND,
    THIRD
}
