/*
 * Deletes the files of the account's loaded publications, skipping blank paths, then deletes that
 * account's publication records.
 */
package app.sync

import app.gallery.PostGalleryController
import java.io.File

internal class RefreshPostsCoroutine(
    private val database: PostGalleryController,
    private val accountId: Long
) {

    suspend fun run() {
        database.postRepository.loadPublication(accountId).items.forEach {
            if (it.path.isNotBlank()) File(it.path).delete()
        }
        database.postRepository.deletePublications(accountId)
    }
}
