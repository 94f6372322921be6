package app.post

import java.time.LocalDateTime
import media.PostCache

/**
 * copy() is shallow: copies share the same items list and GalleryItem objects, so mutating an item
 * affects every copy.
 */
data class Post(
    var id: Long? = null,
    var instaId: String? = null,
    var accountId: Long? = null,
    var time: LocalDateTime? = null,
    var isScheduled: Boolean = false,
    var preview: String = "",
    var previewColor: String = "",
    var type: PostType = PostType.POST,
    var firstComment: String = "",
    var description: String = "",
    var isPublished: Boolean = false,
    var isProposedToDelete: Boolean = false,
    var order: Int = 0,
    var isHidden: Boolean = false,
    var isPinned: Boolean = false,
    var pinTime: LocalDateTime? = null,
    var multiselectMargin: PostCache? = null,
    var items: List<GalleryItem> = emptyList()
)
