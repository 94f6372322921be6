/*
 * Swaps two multiselect indices among the current publication's items and stores the result as the
 * current publication.
 */
package app.media2

import app.gallery.PostGalleryController

suspend fun reassignIds(controller: PostGalleryController, firstIndex: Int, secondIndex: Int) {
    var post = controller.postRepository.getCurrentPublication()!!
    // Items at firstIndex take secondIndex and the reverse, and other items stay as they are; for
    // example, swapping 1 and 3 turns indices [1,2,3] into [3,2,1].
    var updatedItems = post.items.toMutableList().map { item ->
        when {
            item.multiselectIndex == firstIndex -> {
                item.copy(multiselectIndex = secondIndex)
            }

            item.multiselectIndex == secondIndex -> {
                item.copy(multiselectIndex = firstIndex)
            }

            else -> item
        }
    }
    controller.postRepository.setCurrentPublication(
        controller.postRepository.getCurrentPublication()!!.copy(items = updatedItems)
    )
}
