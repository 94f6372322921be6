/*
 * Marks the publication as synced, switching to the IO dispatcher for the call.
 */
package app.composer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun prefetchSuspendLambda(model: PublicationEditViewModel): Unit {
    withContext(Dispatchers.IO) {
        model.markProposeToDeleteUseCase.markSynced(model.publicationId)
    }
}
