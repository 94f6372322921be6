/*
 * Zero-argument callback that reads the product id at call time and passes it to the stored
 * callback.
 */
package app.paywall2

import app.paywall.SubscriptionProduct
import kotlin.jvm.internal.Lambda

internal class ChangeCallbackLambda(
    val callback: Function1<String, Unit>,
    val state: SubscriptionProduct,
    val kind: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        val productId = state.id
        callback(productId)
    }
}
