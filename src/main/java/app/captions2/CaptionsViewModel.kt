/*
 * Holds the results screen's state in an Orbit container and passes each user action to a helper
 * function that takes the view model itself. State changes run inside intents, and longer work
 * runs in viewModelScope coroutines. The helpers read and write the public fields, so those fields
 * are mutable state shared among the helpers and with GenerateResultScreen, which reads isRunning
 * and appliedCaption when effects arrive.
 */
package app.captions2

import analytics2.AnalyticsEvents
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.captions.FlowType
import app.generation.CanGenerateDescriptionUseCase
import app.generation.GenerationUseCase
import app.invite.CheckShowInviteDialogUseCase
import app.main.PlatformEntry
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.multi.MultiUseHolder
import java.util.Locale
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import referral.ProfileRepositoryHolder

/**
 * The results of one caption generation, route "generateResult/{generateId}/{flowType}": its
 * captions, one of them selected, which is copied, used for a new post or handed back to the
 * publication; more captions can be asked for with the same settings. [onStart] gives the
 * generation and the flow.
 */
class CaptionsViewModel(
    val captionsGenerator: MultiUseHolder,
    val generationUseCase: GenerationUseCase,
    val analyticsEvents: AnalyticsEvents,
    val generationAvailability: CanGenerateDescriptionUseCase,
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase,
    val accessRepository: ProfileRepositoryHolder,
) : ViewModel(), ContainerHost<GenerateResultViewState, CaptionsSideEffect> {

    /** The generation shown; -1 until [onStart]. */
    var itemId: Long = -1L
    /**
     * The flow is TAB until onStart sets it, and onStart also copies it into the state.
     */
    var type: FlowType = FlowType.TAB

    // The generation's settings, for asking for more captions.
    var description: String = ""
    /**
     * Nothing in this class assigns these four; they start as the default locale, EXCITED and
     * MEDIUM.
     */
    var locale: Locale = Locale.getDefault()
    var toneOfVoice: ToneOfVoice = ToneOfVoice.EXCITED
    var descriptionLength: DescriptionLength = DescriptionLength.MEDIUM

    /** Whether the invite dialog is due, as last reported. */
    var isRunning = false
    /** Whether TikTok posts may be written: the premium status, as last reported. */
    var isAccessGranted = false
    /** The caption last handed back to the publication. */
    var appliedCaption: String? = null

    /**
     * Nothing selected, no work, no message and no captions until the generation is read. The
     * invite state and the premium status are collected for as long as the view model lives.
     */
    override val container: Container<GenerateResultViewState, CaptionsSideEffect> = container(
        GenerateResultViewState(null, false, null, emptyList(), FlowType.TAB)
    ) {
        // Both collections run in viewModelScope, so they end when the view model is cleared.
        viewModelScope.launch { flowCollectSuspend(this@CaptionsViewModel) }
        viewModelScope.launch { collectorSuspend(this@CaptionsViewModel) }
    }

    /**
     * The route was opened for generation [generateId] in flow [flowType]: from the first call on
     * the generation is read, again after every change of it.
     */
    fun onStart(generateId: Long, flowType: FlowType) {
        // A repeated call with the current id returns at once, so no second collection starts.
        if (itemId == generateId) return
        itemId = generateId
        type = flowType
        // The flow is written to the state right away, before the generation has loaded.
        intent { reduce { state.copy(type = flowType) } }
        viewModelScope.launch {
            // This collection lasts as long as the view model, so every later change to the
            // generation reaches the state through StateCollector.
            generationUseCase.getGenerate(generateId).collect(StateCollector(this@CaptionsViewModel, 2))
        }
    }

    fun onCaptionClick(index: Int) {
        intent { sendFlag(this, index) }
    }

    /** The selected caption was copied: [label] shows for two seconds. */
    fun onCopied(label: String) {
        intent { sendLabel(this, label) }
        // delayedNavigate runs in viewModelScope outside the intent, so the label's intent
        // finishes without waiting for it.
        viewModelScope.launch { delayedNavigate(this@CaptionsViewModel) }
    }

    /** Asks for more captions with the generation's settings. */
    fun onCreateMoreClick() {
        // The screen disables this button while state.isInProgress is true.
        viewModelScope.launch { generateText(this@CaptionsViewModel) }
    }

    /** Hands [caption] back to the publication. */
    fun onApplyClick(caption: String) {
        viewModelScope.launch { tapApply(this@CaptionsViewModel, caption) }
    }

    /** A platform of the sheet was picked for a new post with the selected caption. */
    fun onPlatformClick(platform: PlatformEntry) {
        // Runs as an intent, so the helper can reduce the state and post effects.
        intent { generateResultsSuspend(platform, this@CaptionsViewModel) }
    }

    fun onSheetClose() {
        intent { sendEventD(this) }
    }

    fun onBackClick() {
        intent { closeSuspend() }
    }
}
