/*
 * Holds one post's display data and also serves as a CalendarSideEffects value.
 */
package app.calendar3

import app.post.PostType
import java.time.LocalDateTime

class CalendarPostItem(
    val postId: Long,
    val preview: String,
    val time: LocalDateTime,
    val type: PostType,
    val summary: String,
    val order: Long
) : CalendarSideEffects
