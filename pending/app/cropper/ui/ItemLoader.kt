/*
 * Asks the media repository to describe a gallery item off the caller, then shows the description
 * as a message.
 */
package app.cropper.ui

import androidx.lifecycle.viewModelScope
import app.post.GalleryItem
import kotlinx.coroutines.launch

internal fun GalleryViewModel.loadItemMessage(item: GalleryItem) {
    viewModelScope.launch {
        val message = mediaRepository.describe(item)
        showMessage(message)
    }
}
