package app.paywall

import app.events.AppEventHandler
import kotlinx.coroutines.CoroutineScope

/** Hands the event carried by an [EventEffect] to [handler]. */
class HandleEffectTask(
    private val handler: AppEventHandler,
    private val effect: PaywallEffect,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException unless the effect is an EventEffect.
        handler.handle((effect as EventEffect).event)
    }
}
