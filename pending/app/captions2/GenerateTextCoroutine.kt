package app.captions2

import coroutines.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import coroutines.DispatcherIO
import events.OnboardingEvent
import app.result.Failure
import app.result.Success
import app.ui.dialog.DialogUtils
import errors.IllegalMediaTypeException
import com.apps.bralerex.data.ResultWrapper
import usecases.CanGenerateTask
import usecases.GenerateCaptionTask

public suspend fun CoroutineScope.generateText(viewModel: CaptionsViewModel) {
    // Availability is checked on the IO dispatcher; false returns early, before loading starts or
    // analytics fire.
    val allowed = CoroutineHelper.withContext(DispatcherIO.io, CanGenerateTask(viewModel.generationAvailability, null)) as Boolean;
    if (!allowed) {
        // Premium users get PREMIUM_LIMIT_REACHED; others get LIMIT_REACHED, and the limit tracker
        // is notified.
        if (viewModel.isPremium) {
            DialogUtils.launchTransform(viewModel, ::sendEventH);
        } else {
            DialogUtils.launchTransform(viewModel, ::sendEventEAlt);
            viewModel.limitTracker.onLimitReached();
        }
        return;
    }
    // Loading is turned on before the task runs; the success and failure paths below clear it
    // again.
    DialogUtils.launchTransform(viewModel, ::sendEventB);
    viewModel.analyticsEvents.analyticsSender.send(OnboardingEvent("ai_captions_tap_create_more"));
    val result = CoroutineHelper.withContext(
        DispatcherIO.io,
        GenerateCaptionTask(
            viewModel.captionsGenerator,
            viewModel.itemId,
            viewModel.generateText,
            viewModel.selectedLanguage,
            viewModel.selectedToneOfVoice,
            viewModel.selectedLength,
            null
        )
    ) as ResultWrapper<*>;
    if (result is Success<*>) {
        (result.data as Number).toLong();
        DialogUtils.launchTransform(viewModel, ::generateCaptions);
        return;
    }
    // Any result other than Success or Failure throws.
    if (result !is Failure) {
        throw IllegalMediaTypeException(0);
    }
    DialogUtils.launchTransform(viewModel, ::generateError);
    viewModel.analyticsEvents.analyticsSender.send(OnboardingEvent("ai_captions_error_open"));
}
