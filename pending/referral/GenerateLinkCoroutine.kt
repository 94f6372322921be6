package referral

import android.content.Context
import com.appsflyer.share.LinkGenerator
import app.util2.PolymorphicHolder
import kotlin.coroutines.suspendCoroutine

class GenerateLinkCoroutine(
    private val linkGenerator: LinkGenerator,
    private val contextHolder: PolymorphicHolder
) {

    /**
     * Suspends until the continuation handed to NavEffectLambda is resumed; suspendCoroutine
     * throws if it is resumed twice.
     */
    suspend operator fun invoke(): Any? = suspendCoroutine<Any?> { continuation ->
        linkGenerator.generateLink(contextHolder.primary as Context, NavEffectLambda(continuation))
    }
}
