package publication

import app.post.Post
import java.time.LocalDate

/**
 * One day's publications, split into posts, reels, stories and tiktoks.
 */
data class DayPublications(
    val date: LocalDate,
    val posts: List<Post>,
    val reels: List<Post>,
    val stories: List<Post>,
    val tiktoks: List<Post>
) {
    /** The day's number, which tells days apart in the day pager. */
    val id = date.toEpochDay()
}
