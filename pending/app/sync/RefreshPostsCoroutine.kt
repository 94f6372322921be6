package app.sync

import app.gallery.PostGalleryController
import app.util.MiscUtils

internal class RefreshPostsCoroutine(
    private val database: PostGalleryController,
    private val accountId: Long
) {

    suspend fun run() {
        database.postRepository.loadPublication(accountId).items.forEach {
            MiscUtils.deleteGalleryItemFiles(it)
        }
        // Item files go first, since after deletePublications the items can no longer be loaded.
        database.postRepository.deletePublications(accountId)
    }
}
