package app.templates

import A.B0_2
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/**
 * A single shared instance is enough because invoke reads no fields; arity 3 matches its three
 * arguments.
 */
class SpacerItemContent(arity: Int) : Lambda<Any?>(arity), o9.l {

    companion object {
        @JvmField
        val instance: SpacerItemContent = SpacerItemContent(3)
    }

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        o as B.h_2
        val composer = o1 as Composer
        val changed = (o2 as Number).toInt()
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            A.f_2.e(composer, B0_2.i(e0.i_2.a, 54))
        }
        return Unit
    }
}
