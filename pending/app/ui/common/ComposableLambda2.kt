/*
 * Wraps one of two composable calls as a function of (Composer, Int). The public constructors fix
 * variant 0 with a Function0 payload or variant 1 with a Modifier payload. invoke casts payload
 * back to that type and forwards the stored flags, enabled and changed values with the given
 * composer.
 */
package app.ui.common

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.dispatch.ComposerHelpers
import app.paywall4.ClickableModifier
import com.google.android.gms.internal.play_billing.D_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class ComposableLambda2 private constructor(
    val variant: Int,
    val payload: Any?,
    val flags: Int,
    val enabled: Boolean,
    val changed: Int
) : Lambda<Any?>(2), Function2<Composer, Int, Any?> {

    constructor(enabled: Boolean, function: Function0<*>, flags: Int, changed: Int) : this(
        0,
        function,
        flags,
        enabled,
        changed
    )

    constructor(modifier: Modifier, flags: Int, enabled: Boolean, changed: Int) : this(
        1,
        modifier,
        flags,
        enabled,
        changed
    )

    override fun invoke(p1: Composer, p2: Int): Any? {
        val composer = p1
        when (variant) {
            0 -> {
                // Variant 0 sets the lowest bit of flags before forwarding. The Int argument of
                // invoke is not used in either branch.
                val int = flags or 1
                D_2.a(
                    enabled,
                    payload as Function0<*>,
                    composer,
                    int,
                    changed,
                )
            }
            else -> {
                // Variant 1 instead sets the lowest bit of changed and passes the result through
                // ComposerHelpers.updateChangedFlags.
                val int = ComposerHelpers.updateChangedFlags(changed or 1)
                ClickableModifier.render(
                    payload as Modifier,
                    flags,
                    enabled,
                    composer,
                    int,
                )
            }
        }
        return Unit
    }
}
