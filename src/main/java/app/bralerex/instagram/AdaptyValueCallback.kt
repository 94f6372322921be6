/*
 * Resumes a suspended coroutine from an Adapty callback. A success hands over the result value,
 * while an error is recorded in Crashlytics and yields null, so callers see a failure only as
 * null.
 */
package app.bralerex.instagram

import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdaptyValueCallback(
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
        continuation.resume(r)
    }
}
