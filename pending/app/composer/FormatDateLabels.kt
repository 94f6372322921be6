/*
 * Reduces the post list state from the given post and lists, then, only when the post has a time,
 * builds a three-letter month label and three formatters and passes them to a DateFormatCoroutine.
 */
package app.composer

import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import app.post.Post
import app.compose.PostListReducer
import app.text.capitalizeFirst
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class FormatDateLabels(
    private val model: PostViewModel,
    private val source: Post,
    private val tags: List<Any?>,
    private val source2: Any?,
    private val items: List<Any?>
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        val publication = source
        // The reduce comes first, so the state is updated even when the post has no time.
        syntax.reduce(PostListReducer(publication, tags, source2, items, 7))

        val slides = publication.time
        if (slides != null) {
            // Short month name, capitalized and cut to three letters
            val monthName = slides.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                .capitalizeFirst()
                .take(3)
            // The leading space is part of the pattern and so appears in the formatted text.
            val day = DateTimeFormatter.ofPattern(" dd, yyyy")
            val time = DateTimeFormatter.ofPattern("HH:mm")
            val status = DateTimeFormatter.ofPattern("dd.MM.yyyy")
            // Runs in a separate model intent rather than inside this syntax block.
            model.intent { DateFormatCoroutine(monthName, slides, day, time, status).run(this) }
        }
    }
}
