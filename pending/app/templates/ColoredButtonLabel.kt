package app.templates

import A.x0_2
import A.y0_2
import L.Y2_2
import L.a3_2
import L.b3_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ColoredButtonLabel(@JvmField val color: Long) : Lambda<Any?>(3), o9.l {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val scope = o as x0_2
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // When bits 0xe of changed carry nothing, the composer is asked about scope and 4 or 2 is
        // or-ed in. This gives the skip check below a definite value for it.
        val dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as S.y_2).e(scope)) 4 else 2)
        } else {
            changed
        }
        if ((dirty and 0x5b) == 18 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val modifier = (scope as y0_2).a(e0.i_2.a)
            val label = u9.H_2.h0(composer, 2131886994)
            val style = E0.D_2.a(
                ((composer as S.y_2).k(b3_2.a) as a3_2).g, this.color, 0L, null, null, null, null, 4194302
            )
            Y2_2.b(
                label, modifier, 0L, 0L, null, null, null, 0L, null, P0.l(3), 0L, 0, false, 0, 0, null, style,
                composer, 0, 0, 65020
            )
        }
        return Unit
    }
}
