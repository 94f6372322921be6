/*
 * Sets isEnabled in the view model state through a reducer.
 */
package app.cropper.ui


internal fun GalleryViewModel.setEnabled(enabled: Boolean) {
    intent {
        reduce { state.copy(isEnabled = enabled) }
    }
}
