/*
 * Message entry holding id, preview, time, post type, summary and timestamp, typed as a
 * PublicationSideEffect.
 */
package app.composer

import app.post.PostType as ContentType
import java.time.LocalDateTime

class MessageItem(
  val id: Long,
  val preview: String,
  val time: LocalDateTime,
  val type: ContentType,
  val summary: String,
  val timestamp: Long,
) : PublicationSideEffect()
