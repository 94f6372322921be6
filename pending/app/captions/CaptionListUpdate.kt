package app.captions

import app.mvi.collectWith
import app.mvi.syntax.IntentSyntax
import java.util.Locale

suspend fun IntentSyntax<DaltaLorViewState, CaptionEffect>.CaptionListUpdate(
    languages: List<Locale>
) {
    // Replaces the whole language list; other state fields stay unchanged.
    collectWith { it.copy(languages = languages) }
}
