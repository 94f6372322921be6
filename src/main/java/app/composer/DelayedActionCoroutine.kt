/*
 * Suspends the calling coroutine for 800 milliseconds, then returns.
 */
package app.composer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.delayedActionCoroutine() {
    delay(800L)
}
