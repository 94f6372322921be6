/*
 * Forwards each preferences state emission to onSettingsChanged while the view model scope is
 * active.
 */
package app.cropper.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun GalleryViewModel.observeSettings() {
    viewModelScope.launch {
        preferences.store.state.collect { value -> onSettingsChanged(value) }
    }
}
