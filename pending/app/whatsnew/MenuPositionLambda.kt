/*
 * Serves two roles chosen by kind, both tied to the same offsetState. With kind 0 it takes a
 * composer and flags and emits one text item whose remembered handler, an N1_2 built from
 * offsetState, goes to r0.e_2.f. Any other kind takes two R0.h_2 rectangles, measures where the
 * midpoint of their overlap sits inside the second one, and writes that to offsetState. The
 * argument types therefore depend on kind, and a mismatch fails at the first cast.
 */
package app.whatsnew

import E4.N1_2
import L.Y2_2
import L.a3_2
import L.b3_2
import S.c0_2
import androidx.compose.runtime.Composer
import j0.G_2
import j0.S_2
import u9.H_2

class MenuPositionLambda(
    private val offsetState: c0_2,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(first: Any?, second: Any?) {
        if (kind == 0) {
            val composer = first as Composer
            // When second masked with 0xb equals 2 and x() returns true, P() is the only call and
            // no text is emitted.
            if (((second as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                composer.P()
            } else {
                val text = H_2.h0(composer, 2131886111)
                val typographyLocal = b3_2.a
                val composerImpl = composer as S.y_2
                val style = (composerImpl.k(typographyLocal) as a3_2).g
                val baseModifier = e0.i_2.a
                composerImpl.V(-585083571)
                // Remembered click handler, recreated when the state changes
                val stateChanged = composerImpl.e(offsetState)
                var remembered = composerImpl.z()
                // z() yields the stored slot value; a new N1_2 is created and stored with h0 only
                // when e(offsetState) is true or that value is the S.l.a marker, otherwise the
                // earlier object is reused.
                if (stateChanged || remembered === S.l.a) {
                    remembered = N1_2(offsetState, 3)
                    composerImpl.h0(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composerImpl.q(false)
                Y2_2.b(
                    text, A.f_2.s(r0.e_2.f(baseModifier, false, onClick, 7), 16f), 0L, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532
                )
            }
        } else {
            val parentBounds = first as R0.h_2
            val menuBounds = second as R0.h_2

            // Example: parent a=0, c=100 and menu a=50, c=150 overlap on 50..100, so the midpoint
            // is (50+100)/2=75 and the ratio is (75-50)/100 = 0.25. The Int division truncates odd
            // sums. A menu starting at or past the parent's c gives 0, and one ending at or before
            // the parent's a gives 1.
            val horizontalRatio = if (menuBounds.a < parentBounds.c) {
                if (menuBounds.c <= parentBounds.a) {
                    1.0f
                } else {
                    val widthDenom = menuBounds.c - menuBounds.a
                    if (widthDenom != 0) {
                        val overlapStart = maxOf(parentBounds.a, menuBounds.a)
                        val overlapEnd = minOf(parentBounds.c, menuBounds.c)
                        ((overlapStart + overlapEnd) / 2 - menuBounds.a).toFloat() / widthDenom.toFloat()
                    } else {
                        0.0f
                    }
                }
            } else {
                0.0f
            }

            // The same rule is applied to the b..d span, with 0 returned for a zero height.
            val verticalRatio = if (menuBounds.b < parentBounds.d) {
                if (menuBounds.d <= parentBounds.b) {
                    1.0f
                } else {
                    val heightDenom = menuBounds.d - menuBounds.b
                    if (heightDenom != 0) {
                        val overlapStart = maxOf(parentBounds.b, menuBounds.b)
                        val overlapEnd = minOf(parentBounds.d, menuBounds.d)
                        ((overlapStart + overlapEnd) / 2 - menuBounds.b).toFloat() / heightDenom.toFloat()
                    } else {
                        0.0f
                    }
                }
            } else {
                0.0f
            }

            // The two ratios are combined by G_2.i and stored wrapped in S_2, which is the value
            // kind 0's handler is built around.
            val percentOffset = G_2.i(horizontalRatio, verticalRatio)
            offsetState.value = S_2(percentOffset)
        }
    }
}
