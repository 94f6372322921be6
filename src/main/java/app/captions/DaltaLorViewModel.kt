package app.captions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsEvents
import app.generation.CanGenerateDescriptionUseCase
import app.generation.GenerationUseCase
import app.invite.CheckShowInviteDialogUseCase
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.multi.MultiUseHolder
import java.util.Locale
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import planner.PlannerQueryHolder

/**
 * The caption generator: the description, the language, tone of voice and length, and the
 * generations made so far. The flow it was opened for is given by [onStart].
 */
class DaltaLorViewModel(
    val getAvailableLanguagesUseCase: MultiUseHolder,
    val generateDaltaLorUseCase: MultiUseHolder,
    val getGenerateLengthUseCase: PlannerQueryHolder,
    val getGenerateToneOfVoiceUseCase: PlannerQueryHolder,
    val subscribeToGenerateHistory: GenerationUseCase,
    val logDaltaLorUseCase: AnalyticsEvents,
    val canGenerateDescriptionUseCase: CanGenerateDescriptionUseCase,
    val deleteGenerationUseCase: GenerationUseCase,
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase,
) : ViewModel(), ContainerHost<DaltaLorViewState, CaptionEffect> {
    /** The route's flow; TAB until [onStart] gives it. */
    var type: FlowType = FlowType.TAB
    /**
     * Declared before state, so the initial state gets this empty list; reassigning it later
     * leaves that state unchanged.
     */
    var availableLanguages: List<Locale> = emptyList()
    /** Whether the invite dialog is due, as last reported. */
    var isPremiumPending = false
    /**
     * Starts with empty input, all tones and lengths, indexes at 0, the Initial sheet, empty
     * history and no work in progress. The stored settings, the languages, the invite state and
     * the history are then collected side by side for as long as the view model lives.
     */
    override val container: Container<DaltaLorViewState, CaptionEffect> = container(
        DaltaLorViewState(
            "",
            type,
            ToneOfVoice.values().toList(),
            DescriptionLength.values().toList(),
            emptyList(),
            0,
            0,
            0,
            CaptionSheetState.Initial,
            emptyMap(),
            false
        )
    ) {
        viewModelScope.launch { CollectCaptionSettings(this@DaltaLorViewModel) }
        viewModelScope.launch { LoadStoredCaptions(this@DaltaLorViewModel) }
        viewModelScope.launch { LoadSavedCaptions(this@DaltaLorViewModel) }
        viewModelScope.launch { ObserveCaptionFlags(this@DaltaLorViewModel) }
        viewModelScope.launch { collectHistoryCoroutine(this@DaltaLorViewModel) }
    }

    /** The route was opened for [type]; the flow it names is kept for the results. */
    fun onStart(type: FlowType) {
        if (this.type == type) return
        this.type = type
        intent { reduce { state.copy(type = type) } }
    }

    fun onTextChanged(text: String) {
        intent { emitTextCoroutine(this, text) }
    }

    fun onLanguageSelected(index: Int) {
        intent { emitStatusCoroutine(this, index) }
    }

    fun onToneOfVoiceSelected(index: Int) {
        intent { emitStatusTwoCoroutine(this, index) }
    }

    fun onLengthSelected(index: Int) {
        intent { emitStatusThreeCoroutine(this, index) }
    }

    fun showLanguages() {
        intent { resetStateCoroutine(this) }
    }

    fun showTonesOfVoice() {
        intent { emitFlagCoroutine(this) }
    }

    fun showLengths() {
        intent { emitFlagAltCoroutine(this) }
    }

    fun onBackClick() {
        intent { emitDefaultCoroutine(this) }
    }

    /** Generates captions with the choices at these indexes. */
    fun onGenerateClick(languageIndex: Int, toneIndex: Int, lengthIndex: Int) {
        viewModelScope.launch { GenerateCaptionsAction(this@DaltaLorViewModel, languageIndex, toneIndex, lengthIndex) }
    }

    /** Opens the results of a generation of the history. */
    fun onHistoryClick(id: Long) {
        intent { timedEmitCoroutine(this, id, this@DaltaLorViewModel) }
    }

    fun onHistoryDelete(id: Long) {
        viewModelScope.launch { CaptionTimeoutAction(this@DaltaLorViewModel, id) }
    }
}
