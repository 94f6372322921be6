/*
 * Turns the outcome of an Adapty restore into a ResultWrapper and resumes the waiting coroutine
 * with it, so callers can tell success, nothing to restore and other errors apart.
 */
package app.bralerex.instagram

import com.adapty.errors.AdaptyErrorCode
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import app.billing.NoPurchasesException
import com.apps.bralerex.data.ResultWrapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AdaptyRestoreCallback(private val continuation: Continuation<ResultWrapper<Unit>>): ResultCallback<AdaptyResult<Any>> {
    override fun onResult(result: AdaptyResult<Any>) {
        val r = when(result) {
            is AdaptyResult.Success -> {
                ResultWrapper.success(Unit)
            }
            is AdaptyResult.Error -> {
                // Having nothing to restore becomes a failure carrying NoPurchasesException and is
                // not sent to Crashlytics; every other error is recorded and passed through
                // unchanged.
                if(result.error.adaptyErrorCode == AdaptyErrorCode.NO_PURCHASES_TO_RESTORE) {
                    ResultWrapper.failure(NoPurchasesException())
                } else {
                    FirebaseCrashlytics.getInstance().recordException(result.error)
                    ResultWrapper.failure(result.error)
                }
            }
            else -> return
        }
        continuation.resume(r)
    }
}
