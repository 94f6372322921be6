/*
 * Runs one caption generation request from the selected indices. It checks the generation
 * allowance first, then rejects blank input, then marks the state in progress and posts LOADING.
 * Only after that does it resolve the indices, log an analytics event and call the generation use
 * case. Both the success and failure paths receive the state snapshot taken before the progress
 * flag was set, so their reducers start from the pre-loading state.
 */
package app.captions

import app.analytics.events.OnboardingEvent
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.result.Failure
import app.result.Success
import java.util.Locale

suspend fun GenerateCaptionsAction(
    viewModel: DaltaLorViewModel,
    languageIndex: Int,
    toneIndex: Int,
    lengthIndex: Int
) {

    // Without a generation left, a due invite dialog reports ERROR_PREMIUM; otherwise the paywall
    // is asked for and counted as one more attempt.
    if(!viewModel.canGenerateDescriptionUseCase()) {
        if(viewModel.isPremiumPending) {
            viewModel.intent { postSideEffect(CaptionStatus.ERROR_PREMIUM) }
        } else {
            viewModel.intent { postSideEffect(CaptionStatus.ERROR_LOAD) }
            viewModel.checkShowInviteDialogUseCase.check()
        }
        return
    }

    // One state snapshot supplies the description and is passed to both result handlers.
    val state = viewModel.container.stateFlow.value
    if (state.inputText.isBlank()) {
        viewModel.intent { ShowErrorUpdate() }
        return
    }

    viewModel.intent {
        reduce { this.state.copy(isInProgress = true) }
        postSideEffect(CaptionStatus.LOADING)
    }

    // Each index must be in range for availableLanguages and for the enums' declaration order;
    // otherwise these lines throw after LOADING has already been posted.
    val selectedLanguage = viewModel.availableLanguages[languageIndex]
    val selectedTone = ToneOfVoice.values()[toneIndex]
    val selectedLength = DescriptionLength.values()[lengthIndex]

    viewModel.logDaltaLorUseCase.analyticsSender.sendEvent(
        OnboardingEvent("ai_captions_tap_generate", mapOf(
            "languange" to selectedLanguage.getDisplayLanguage(Locale.US),
            "tone" to selectedTone.displayName,
            "length" to selectedLength.name.lowercase()
        ))
    )

    // Only the trimmed text is sent, and the blank check above guarantees it is not empty.
    when(val result = viewModel.generateDaltaLorUseCase(
            parentId = null, text = state.inputText.trim(), locale = selectedLanguage,
            tone = selectedTone, description = selectedLength
        )) {

        is Success -> viewModel.intent {
            DelayedCaptionStateUpdate(result.data, viewModel, state)
        }

        is Failure -> {
            viewModel.intent { CaptionErrorUpdate(state) }
            viewModel.logDaltaLorUseCase.analyticsSender.sendEvent(
                OnboardingEvent("ai_captions_error_open")
            )
        }

    }

}
