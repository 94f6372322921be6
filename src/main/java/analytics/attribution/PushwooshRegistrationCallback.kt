/*
 * Bridges Pushwoosh's registration callback to a suspended caller: each callback resumes the
 * waiting continuation with a hardware id.
 */
package analytics.attribution

import com.pushwoosh.Pushwoosh
import com.pushwoosh.exception.PushwooshException
import com.pushwoosh.function.Callback
import com.pushwoosh.function.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Answers the push registration made while tracking is set up. Success or not, it resumes
 * [continuation] with the device's Pushwoosh hardware id, which analytics report as the
 * Pushwoosh id.
 */
class PushwooshRegistrationCallback(
    private val continuation: Continuation<String>,
    private val pushwoosh: Pushwoosh,
) : Callback<String, PushwooshException> {
    /**
     * The registration result is never read, so a failed registration still resumes normally
     * instead of throwing. A continuation may be resumed only once, so process must run once per
     * registration.
     */
    override fun process(result: Result<String, PushwooshException>) {
        // A blank hardware ID is replaced by a fixed placeholder before the waiting continuation
        // is resumed.
        val hwid = pushwoosh.hwid.takeUnless { id -> id.isBlank() }
            ?: "00000000-0000-0000-0000-000000000000"
        continuation.resume(hwid)
    }
}
