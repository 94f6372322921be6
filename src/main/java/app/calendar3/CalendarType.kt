/*
 * Two plain modes for the calendar route, carrying no data.
 */
package app.calendar3

/**
 * What the calendar route shows: the plain calendar of planned posts, or the scheduler that picks
 * the date and time of one post.
 */
enum class CalendarType {
    CALENDAR,
    SCHEDULER
}
