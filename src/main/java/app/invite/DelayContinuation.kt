/*
 * Waits two seconds, then submits an intent that runs ReceiveContinuation's clearing reduction on
 * the invite state.
 */
package app.invite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayContinuation(private val value: InviteViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(2000L)
        value.intent { ReceiveContinuation()(this) }
    }
}
