package app.cropper.ui

import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce

/**
 * Only isEnabled changes, and every other state field is copied as it is.
 */
internal fun GalleryViewModel.setEnabled(enabled: Boolean) {
    intent {
        reduce { state.copy(isEnabled = enabled) }
    }
}
