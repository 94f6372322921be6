/*
 * Waits the given number of milliseconds, then sends the paywall view model the intent that makes
 * the close button available.
 */
package app.paywall

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedLaunchCoroutine(
    private val delayMillis: Int,
    private val paywallViewModel: PaywallViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis.toLong())
        paywallViewModel.intent { ClosePaywallLambda()(this) }
    }
}
