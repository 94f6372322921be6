package app.captions

import java.util.Locale
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun SimpleSyntax<DaltaLorViewState, CaptionEffect>.CaptionListUpdate(
    languages: List<Locale>
) {
    // Replaces the whole language list, each language named in itself; the stored language comes
    // first, so it is the one selected. Other state fields stay unchanged.
    val names = languages.map { locale ->
        locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
    reduce { state.copy(languages = names, selectedLanguageIndex = 0) }
}
