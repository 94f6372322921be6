/*
 * Suspends for 500 milliseconds, then sets the held flag to true; cancellation during the delay
 * skips the set.
 */
package app.composer

import app.ui.dispatch.ListStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedFlagSetter(
    private val flag: ListStateHolder
) {
    suspend fun run(scope: CoroutineScope) {
        delay(500L)
        flag.setValue(true)
    }
}
