/*
 * Waits on the view model's gallery for the given index by calling awaitIndex, and returns when
 * that call does.
 */
package app.cropper.ui

import kotlinx.coroutines.CoroutineScope

class WaitCoroutine(
    private val viewModel: GalleryViewModel,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.gallery.awaitIndex(index)
    }
}
