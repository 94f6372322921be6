/*
 * Shows a reloading state, refreshes galleryResolver and loads the publication's album on the IO
 * dispatcher, then applies the loaded post in a second intent.
 */
package app.composer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ReloadSession(
    private val model: PostViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        model.intent { ShowReloadingState().run(this) }

        val resolver = model.galleryResolver
        withContext(Dispatchers.IO) {
            resolver.refresh()
        }

        val gallery = model.gallery
        val publicationId = model.publicationId
        // Runs only after refresh returns, since each withContext call suspends until its block
        // completes.
        val post = withContext(Dispatchers.IO) {
            gallery.loadAlbum(publicationId)
        }

        model.intent { ApplyReloadedPost(model, post).run(this) }
    }
}
