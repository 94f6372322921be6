/*
 * Pairs a publication type with an optional date as a CalendarSideEffects value.
 */
package app.calendar3

import app.post.PostType
import java.time.LocalDateTime

class DatedPublication(val publicationType: PostType,
                       val date: LocalDateTime?
) : CalendarSideEffects
