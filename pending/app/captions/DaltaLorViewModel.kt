package app.captions

import androidx.lifecycle.ViewModel
import analytics2.AnalyticsEvents
import app.generation.CanGenerateDescriptionUseCase
import app.generation.GenerationUseCase
import app.mapping.mapDescriptionLengths
import app.mapping.mapTonesOfVoice
import app.util.MiscUtils
import app.multi.MultiUseHolder
import app.options.DescriptionLength
import app.options.ToneOfVoice
import app.layout.ActionLambda
import messenger.GetMediaFoldersUseCase

/**
 * All three callbacks are nullable, so callers must handle a missing callback.
 */
class DaltaLorViewModel(
    val type: FlowType,
    val getAvailableLanguagesUseCase: MultiUseHolder,
    val generateDaltaLorUseCase: MultiUseHolder,
    val getGenerateLengthUseCase: GenerationUseCase,
    val getGenerateToneOfVoiceUseCase: GenerationUseCase,
    val subscribeToGenerateHistory: GenerationUseCase,
    val logDaltaLorUseCase: AnalyticsEvents,
    val canGenerateDescriptionUseCase: CanGenerateDescriptionUseCase,
    val deleteGenerationUseCase: GenerationUseCase,
    val checkShowInviteDialogUseCase: GetMediaFoldersUseCase,
    val primaryCallback: (() -> Unit)?,
    val secondaryCallback: (() -> Unit)?,
    val tertiaryCallback: (() -> Unit)?
) : ViewModel(), rb.b_2<DaltaLorViewState, Any> {
    var hasLoaded = false
    /**
     * Declared before state, so the initial state gets this empty list; reassigning it later
     * leaves that state unchanged.
     */
    var availableLanguages: List<String> = emptyList()
    val historyFlow: S.f0_2<Map<String, List<DaltaLor>>> = S.F_2.F(emptyMap<String, List<DaltaLor>>(), S.Z_2.e)
    /**
     * Starts with empty input, all tones and lengths, indexes at 0, the Initial sheet, empty
     * history and no work in progress.
     */
    val state: ub.n_2<DaltaLorViewState, Any> = qa.c_2.t(
        this,
        DaltaLorViewState(
            "",
            type,
            mapTonesOfVoice(ToneOfVoice.values().toList()),
            mapDescriptionLengths(DescriptionLength.values().toList()),
            availableLanguages,
            0,
            0,
            0,
            CaptionSheetState.Initial,
            emptyMap(),
            false
        ),
        ActionLambda(25, this),
        2
    )

    override fun a(): ub.n_2<DaltaLorViewState, Any> = state
}
