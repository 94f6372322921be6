package app.cropper.ui

import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Sent as a one-off side effect, so it is not kept in state.
 */
internal fun GalleryViewModel.showMessage(message: String) {
    intent {
        postSideEffect(MessageEffect(message))
    }
}
