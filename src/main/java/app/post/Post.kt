/*
 * Holds one post with its account link, schedule, publish and pin state, display order, caption
 * text and gallery items.
 */
package app.post

import java.time.LocalDateTime
import media.PostCache

data class Post(
    @JvmField var id: Long? = null,
    @JvmField var instaId: String? = null,
    @JvmField var accountId: Long? = null,
    @JvmField var time: LocalDateTime? = null,
    @JvmField var isScheduled: Boolean = false,
    var preview: String = "",
    var previewColor: String = "",
    var type: PostType = PostType.POST,
    var firstComment: String = "",
    var description: String = "",
    @JvmField var isPublished: Boolean = false,
    @JvmField var isProposedToDelete: Boolean = false,
    @JvmField var order: Int = 0,
    @JvmField var isHidden: Boolean = false,
    @JvmField var isPinned: Boolean = false,
    @JvmField var pinTime: LocalDateTime? = null,
    @JvmField var multiselectMargin: PostCache? = null,
    var items: List<GalleryItem> = emptyList()
)
