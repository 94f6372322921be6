/*
 * Runs one caption generation for the view model. Availability is checked on the IO dispatcher. If
 * it is refused, a limit event is posted instead: the premium one when access is granted,
 * otherwise the plain one followed by an invite dialog check. If allowed, the generator also runs
 * on IO, and its Success or Failure picks the intent that follows.
 */
package app.captions2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.events.OnboardingEvent
import app.result.Failure
import app.result.Success

public suspend fun CoroutineScope.generateText(viewModel: CaptionsViewModel) {
    val allowed = withContext(Dispatchers.IO) { viewModel.generationAvailability() };
    if (!allowed) {
        if (viewModel.isAccessGranted) {
            viewModel.intent { sendEventH(this) };
        } else {
            viewModel.intent { sendEventEAlt(this) };
            viewModel.checkShowInviteDialogUseCase.check();
        }
        return;
    }
    // The progress flag set here is cleared again by either result intent.
    viewModel.intent { sendEventB(this) };
    viewModel.analyticsEvents.analyticsSender.sendEvent(OnboardingEvent("ai_captions_tap_create_more"));
    val result = withContext(Dispatchers.IO) {
        viewModel.captionsGenerator(
            viewModel.itemId,
            viewModel.description,
            viewModel.locale,
            viewModel.toneOfVoice,
            viewModel.descriptionLength
        )
    };
    when (result) {
        is Success -> {
            viewModel.intent { generateCaptions(this) };
        }
        is Failure -> {
            viewModel.intent { generateError(this) };
            viewModel.analyticsEvents.analyticsSender.sendEvent(OnboardingEvent("ai_captions_error_open"));
        }
    }
}
