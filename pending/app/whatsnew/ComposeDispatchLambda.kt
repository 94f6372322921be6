/*
 * Forwards the stored callback and composer to a renderer picked by kind: 0 uses H_2.a, 1 uses
 * H_2.c, and any other value casts the callback to A4.e_2 for r0.e_2.b. changedArg is ignored.
 */
package app.whatsnew

import S.F_2
import androidx.compose.runtime.Composer
import u9.H_2

class ComposeDispatchLambda(
    private val changed: Int,
    private val kind: Int,
    private val callback: Function1<*, *>
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedArg: Int) {
        // changed or 1 always sets the lowest bit before F_2.N sees it, so a stored 4 arrives as
        // 5.
        val cFrom = F_2.N(changed or 1)
        when (kind) {
            0 -> H_2.a(callback, composer, cFrom)
            1 -> H_2.c(callback, composer, cFrom)
            else -> r0.e_2.b(callback as A4.e_2, composer, cFrom)
        }
    }
}
