package app.composer

import app.post.PostType
import java.time.LocalDateTime

/** What the publication editor asks its screen to do. */
sealed class PublicationSideEffect {
    /** Leave the editor. */
    object Close : PublicationSideEffect()

    /** Open the scheduler of post [postId]. */
    class OpenScheduler(val postId: Long) : PublicationSideEffect()

    /** Open the preview of post [postId] at its item [index]. */
    class OpenPreview(val postId: Long, val index: Int) : PublicationSideEffect()

    /** Set the reminder of post [postId], planned for [time]. */
    class SetReminder(
        val postId: Long,
        val preview: String,
        val time: LocalDateTime,
        val type: PostType,
        val summary: String,
        val accountId: Long,
    ) : PublicationSideEffect()

    /** Hand [text] to the system's share sheet. */
    class Share(val text: String) : PublicationSideEffect()

    /** Cancel the reminder of post [postId]. */
    class CancelReminder(val postId: Long) : PublicationSideEffect()
}
