package app.captions

import app.analytics2.OnboardingEvent
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.mvi.emitEffect
import app.mvi.emitValue
import app.result.Failure
import app.result.Success
import java.util.Locale

suspend fun GenerateCaptionsAction(
    viewModel: DaltaLorViewModel,
    languageIndex: Int,
    toneIndex: Int,
    lengthIndex: Int
) {

    // Before loading finishes, a pending premium check reports ERROR_PREMIUM; otherwise a load
    // error is shown and a retry is requested.
    if(!viewModel.hasLoaded()) {
        if(viewModel.isPremiumPending) {
            viewModel.emitEffect { emitValue(CaptionStatus.ERROR_PREMIUM) }
        } else {
            viewModel.emitEffect { emitValue(CaptionStatus.ERROR_LOAD) }
            viewModel.checkShowInviteDialogUseCase.onRetry()
        }
        return
    }

    viewModel.emitEffect { emitValue(CaptionStatus.LOADING) }

    // One state snapshot supplies mediaId and is passed to both result handlers.
    val state = viewModel.container.viewStateFlow.value
    // Indexes are not range-checked here; an out-of-range index throws.
    val selectedLanguage = viewModel.availableLanguages[languageIndex]
    val selectedTone = ToneOfVoice.values()[toneIndex]
    val selectedLength = DescriptionLength.values()[lengthIndex]

    // Logged before the request, so a tap counts even when generation fails.
    viewModel.analyticsSender.tracker.logEvent(
        OnboardingEvent("ai_captions_tap_generate", mapOf(
            "languange" to selectedLanguage.getDisplayLanguage(Locale.US),
            "tone" to selectedTone.displayName,
            "length" to selectedLength.name.lowercase()
        ))
    )

    when(val result = viewModel.generateDaltaLorUseCase(
            parentId = state.mediaId, locale = selectedLanguage,
            tone = selectedTone, description = selectedLength
        )) {

        is Success -> viewModel.emitEffect {
            DelayedCaptionStateUpdate(result.data, viewModel, state)
        }

        is Failure -> {
            // The error event is logged after the error effect is queued.
            viewModel.emitEffect { CaptionErrorUpdate(state) }
            viewModel.analyticsSender.tracker.logEvent(
                OnboardingEvent("ai_captions_error_open")
            )
        }

    }

}
