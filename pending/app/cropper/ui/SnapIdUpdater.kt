package app.cropper.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A null selectedId keeps the id already in pageState.
 */
internal fun GalleryViewModel.updatePageState(selectedId: Long?) {
    viewModelScope.launch {
        // Without a cache the page count is reported as -1
        pageState.emit(
            PageState(
                selectedId ?: pageState.value.id,
                postCache?.items?.size ?: -1
            )
        )
    }
}
