package publication

import java.time.LocalDate

/**
 * One day's publications, split into posts, reels, stories and tiktoks.
 */
data class DayPublications(
    val date: LocalDate,
    val posts: List<DayPublicationItem>,
    val reels: List<DayPublicationItem>,
    val stories: List<DayPublicationItem>,
    val tiktoks: List<DayPublicationItem>
) {
    init {
        date.toEpochDay()
    }
}
