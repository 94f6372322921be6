/*
 * Describes one image or video in a post, with crop data, ordering position and selection state.
 */
package app.post

import media.CropInfo
import media.CropMatrix

data class GalleryItem(
    var id: Long? = null,
    var contentId: Long = -1L,
    var postId: Long? = null,
    var cover: String? = null,
    var path: String = "",
    var isVideo: Boolean = false,
    var duration: String? = null,
    var multiselectIndex: Int? = null,
    var cropMatrix: CropMatrix? = null,
    val fileName: String? = null,
    val cropInfo: CropInfo? = null,
    val isSelected: Boolean = false
) {
    // Cover image when one is set, otherwise the media path itself
    fun getDisplayPath(): String {
        // Only a null cover falls back to path, so an empty cover string is still returned.
        return cover ?: path
    }
}
