/*
 * Bridges an Adapty result callback to a suspended coroutine. A success resumes it with the result
 * value, and an error is recorded in Crashlytics and resumes it with null.
 */
package app.bralerex.instagram

import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdaptyRawCallback(
    private val continuation: Continuation<Any?>
): ResultCallback<AdaptyResult<Any>> {
    override fun onResult(result: AdaptyResult<Any>) {
        val r = when(result) {
            is AdaptyResult.Success -> {
                result.value
            }
            is AdaptyResult.Error -> {
                FirebaseCrashlytics.getInstance().recordException(result.error)
                null
            }
            else -> return
        }
        // Only success and error reach this point, because other result kinds return before
        // resuming.
        continuation.resume(r)
    }
}
