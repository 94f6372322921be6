package app.captions

import app.model.DescriptionLength
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<DaltaLorViewState, CaptionEffect>.LengthSelectionUpdate(
    length: DescriptionLength
) {
    // Only the selected length changes; the rest of the state is copied.
    reduce { state.copy(selectedDescriptionLengthIndex = state.descriptionLength.indexOf(length)) }

}
