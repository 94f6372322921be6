package app.captions

import app.model.DescriptionLength
import app.mvi.collectWith
import app.mvi.syntax.IntentSyntax

suspend fun IntentSyntax<DaltaLorViewState, CaptionEffect>.LengthSelectionUpdate(
    length: DescriptionLength
) {
    // Only descriptionLength changes; the rest of the state is copied.
    collectWith { it.copy(descriptionLength = length) }

}
