/*
 * Waits 2000 milliseconds, then launches a new model intent that applies CollectDefaultResult to
 * the view state.
 */
package app.composer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedRefresh(
    private val model: PostViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        delay(2000L)

        model.intent { CollectDefaultResult().run(this) }
    }
}
