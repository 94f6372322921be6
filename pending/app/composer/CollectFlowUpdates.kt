/*
 * Gets the publication's flow from galleryFactory on the IO dispatcher, then collects it on the
 * caller's context with a QueryCoroutine bound to the model.
 */
package app.composer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CollectFlowUpdates(
    private val model: PostViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        val gallery = model.galleryFactory
        val publicationId = model.publicationId
        val flow = withContext(Dispatchers.IO) {
            gallery.observe(publicationId)
        }

        flow.collect(QueryCoroutine(model, 1))
    }
}
