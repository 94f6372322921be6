/*
 * Posts a message side effect through the view model's intent block.
 */
package app.cropper.ui


internal fun GalleryViewModel.showMessage(message: String) {
    intent {
        postSideEffect(MessageEffect(message))
    }
}
