/*
 * Replays one of three product composables with a stored modifier, product and callback when
 * invoked with a Composer and an int. kind 0 calls ProductCard, 1 calls ProductItem and any other
 * value calls d_2.h; each gets changedFlags with its lowest bit set, so 0 becomes 1 and 6 becomes
 * 7.
 */
package app.paywall2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.paywall.SubscriptionProduct
import app.ui.ReceiverDispatchFunction
import app.ui.dispatch.ComposerHelpers
import com.bumptech.glide.d_2
import kotlin.jvm.internal.Lambda

class ModifierContentLambda(
    val modifier: Modifier,
    val state: SubscriptionProduct,
    val function: Function1<*, *>,
    val changedFlags: Int,
    val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        when (kind) {
            0 -> {
                // The first two branches cast function to ReceiverDispatchFunction, so for kinds 0
                // and 1 it must be one; the last branch passes it uncast.
                ProductCard(
                    modifier,
                    state,
                    function as ReceiverDispatchFunction,
                    composer,
                    ComposerHelpers.updateChangedFlags(changedFlags or 1)
                )
            }

            1 -> {
                ProductItem(
                    modifier,
                    state,
                    function as ReceiverDispatchFunction,
                    composer,
                    ComposerHelpers.updateChangedFlags(changedFlags or 1)
                )
            }

            else -> d_2.h(modifier, state, function, composer, ComposerHelpers.updateChangedFlags(changedFlags or 1))
        }
        return Unit
    }
}
