package app.captions2

import coroutines.CoroutineHelper
import kotlinx.coroutines.CoroutineScope
import coroutines.DispatcherIO
import events.OnboardingEvent
import analytics2.AnalyticsEvents
import app.ui.dialog.DialogUtils
import usecases.ApplyCaptionTask

/**
 * Logs the tap, then waits for the apply task on the IO dispatcher before the dialog transform
 * launches.
 */
public suspend fun CoroutineScope.tapApply(viewModel: CaptionsViewModel, prompt: String) {
    val analyticsEvents: AnalyticsEvents = viewModel.analyticsEvents;
    analyticsEvents.analyticsSender.send(OnboardingEvent("ai_captions_tap_apply"));
    CoroutineHelper.withContext(DispatcherIO.io, ApplyCaptionTask(viewModel.captionsGateway, prompt, null));
    DialogUtils.launchTransform(viewModel, SecondaryActionSuspendLambda(2, null));
}
