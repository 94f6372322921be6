/*
 * Bridges the link generator's callbacks to a suspended coroutine, resuming it with either a
 * timestamped link or null.
 */
package referral

import app.link.LinkInfo
import com.appsflyer.share.LinkGenerator
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Hands the AppsFlyer link generator's answer to [continuation]: the link with the time it was
 * made, or null when none could be made.
 */
class NavEffectLambda(private val continuation: Continuation<Any?>) : LinkGenerator.ResponseListener {

    override fun onResponse(link: String) {
        // The timestamp is taken when the answer arrives, not when the request was made.
        continuation.resume(LinkInfo(link, System.currentTimeMillis()))
    }

    override fun onResponseError(error: String) {
        // The error text is dropped, so callers see only null.
        continuation.resume(null)
    }
}
