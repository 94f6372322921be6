package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits [delay] milliseconds, then resumes the owner's pending continuation
 * with a [TimeoutElapsedException].
 */
internal fun DelayedResumeBlock(
    delay: Long,
    owner: AwaiterHolder
): suspend CoroutineScope.() -> Unit = {
    // The last millisecond is waited for separately.
    delay(delay - 1L)
    delay(1L)
    owner.awaiter?.resumeWith(Result.failure(TimeoutElapsedException(delay)))
}
