/*
 * Moves a post from fromIndex to toIndex by calling swapItems on adjacent positions of a copied
 * list. The whole list is then saved with insertAll.
 */
package app.media2

import app.gallery.PostGalleryController
import app.post.Post

internal class ReorderPublications(
    private val items: ArrayList<Post>,
    private val fromIndex: Int,
    private val toIndex: Int,
    private val mover: PostGalleryController
) {
    suspend operator fun invoke() {
        val updatedList = ArrayList(items)
        // For example, 1 to 3 visits the pairs (1,2) then (2,3), and 3 to 1 visits (3,2) then
        // (2,1). Equal indexes visit no pairs.
        if (fromIndex < toIndex) {
            for (i in fromIndex until toIndex) {
                mover.swapItems(updatedList, i, i + 1)
            }
        } else {
            for (i in fromIndex downTo toIndex + 1) {
                mover.swapItems(updatedList, i, i - 1)
            }
        }
        mover.postRepository.database.postDao().insertAll(updatedList)
    }
}
