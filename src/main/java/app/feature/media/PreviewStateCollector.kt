/*
 * Subscribes to the view model's edit session on Dispatchers.Default and collects the result with
 * PreviewStateAdapter(4, viewModel). Only the subscribe call leaves the caller's context, and
 * collection runs in it.
 */
package app.feature.media

import app.composer.invoke
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewStateCollector(private val viewModel: GalleryPreviewViewModel) {
    suspend operator fun invoke() {
        val subscribe = viewModel.subscribeToEditSessionUseCase
        val publicationId = viewModel.editSessionId
        withContext(Dispatchers.Default) {
            subscribe(publicationId)
        }.collect(
            PreviewStateAdapter(4, viewModel)
        )
    }
}
