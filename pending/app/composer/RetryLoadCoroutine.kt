package app.composer

import app.dispatch.deliver
import app.dispatch.send
import app.events.EventSink
import app.post.Post

/**
 * Sends the post's events: only its id when it has no details, otherwise its details together with the
 * profile name looked up by the repository; then the loaded marker and the final step.
 */
class RetryLoadCoroutine(private val repository: ProfileRepository, private val post: Post) :
    suspend (EventSink) -> Unit {
    override suspend fun invoke(sink: EventSink) {
        // post.id must be non-null in both branches, or the !! throws before any event is sent.
        if (!post.hasDetails) {
            sink.send(PostIdEvent(post.id!!))
        } else {
            val id = post.id!!
            val title = post.title
            val dateTime = post.dateTime!!
            val type = post.type
            // profileId must also be non-null here. A null throws before the details event is
            // sent.
            val name = repository.profiles.nameOf(post.profileId!!)
            sink.send(PostDetailsEvent(id, title, dateTime, type, name, post.profileId!!))
        }
        // These two events always follow the post event, whichever branch ran.
        sink.send(PostHandledEvent)
        sink.deliver(SharedLambdas.afterLoad)
    }
}
