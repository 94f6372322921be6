package app.gallery

import media.PostCache
import app.post.GalleryItem

/**
 * Holds the state for the gallery editor.
 */
class GalleryState(
    /** The gallery items of the current post. */
    val galleryItems: List<GalleryItem>,
    /** The header of the current post, or `null` if it has none. */
    val header: PostCache?,
)
