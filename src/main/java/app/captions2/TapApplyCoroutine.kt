package app.captions2

import kotlinx.coroutines.CoroutineScope
import app.analytics.events.OnboardingEvent
import analytics2.AnalyticsEvents

/**
 * Logs the tap, then hands [prompt] over to be applied to the publication.
 */
public suspend fun CoroutineScope.tapApply(viewModel: CaptionsViewModel, prompt: String) {
    val analyticsEvents: AnalyticsEvents = viewModel.analyticsEvents;
    analyticsEvents.analyticsSender.sendEvent(OnboardingEvent("ai_captions_tap_apply"));
    viewModel.appliedCaption = prompt;
    viewModel.intent { secondaryActionSuspend() };
}
