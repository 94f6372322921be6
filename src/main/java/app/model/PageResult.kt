package app.model

/**
 * One page of gallery items, and whether another page may follow.
 */
data class PageResult(
    val items: List<MediaItem2>,
    val hasMore: Boolean
)
