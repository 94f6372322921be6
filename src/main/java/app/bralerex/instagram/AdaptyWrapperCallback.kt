/*
 * Resumes a coroutine with a ResultWrapper once an Adapty call reports back, and treats the call
 * as done whatever the outcome.
 */
package app.bralerex.instagram

import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.apps.bralerex.data.ResultWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdaptyWrapperCallback(private val continuation: Continuation<ResultWrapper<Unit>>): ResultCallback<AdaptyResult<Any>> {
    override fun onResult(result: AdaptyResult<Any>) {
        val r = when(result) {
            is AdaptyResult.Success -> {
                ResultWrapper.success(Unit)
            }
            is AdaptyResult.Error -> {
                FirebaseCrashlytics.getInstance().recordException(result.error)
                // The error is logged to Crashlytics but still reported as success, so callers get
                // no failure from this callback.
                ResultWrapper.success(Unit)
            }
            else -> return
        }
        continuation.resume(r)
    }
}
