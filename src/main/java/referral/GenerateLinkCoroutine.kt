/*
 * Wraps the callback-based generateLink in a suspend call that resumes only when NavEffectLambda
 * resumes the continuation it was given.
 */
package referral

import com.appsflyer.share.LinkGenerator
import app.invite.InviteHandler
import kotlin.coroutines.suspendCoroutine

class GenerateLinkCoroutine(
    private val linkGenerator: LinkGenerator,
    private val contextHolder: InviteHandler
) {

    suspend operator fun invoke(): Any? = suspendCoroutine<Any?> { continuation ->
        linkGenerator.generateLink(contextHolder.context, NavEffectLambda(continuation))
    }
}
