/*
 * Each constant carries the same number as its view type and as its code, from 1 to 3.
 */
package app.calendar3

/**
 * The cells of a day's row: a post, the add cell that leads the calendar's rows, and the empty
 * cell of a scheduler row without posts. [viewType] is the adapter's view type, [code] tells
 * cells apart when rows are compared.
 */
enum class PublicationItemType(val viewType: Int, val code: Int) {
    POST(1, 1),
    ADD(2, 2),
    EMPTY(3, 3)
}
