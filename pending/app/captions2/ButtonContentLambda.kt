package app.captions2

import A.x0_2
import A.y0_2
import E0.D_2
import J0.z_2
import L.Y2_2
import L.a3_2
import L.b3_2
import S.y_2
import androidx.compose.runtime.Composer
import app.ui.common.ColorTokens
import e0.i_2
import u9.H_2

/**
 * Button content: the label text styled from the theme typography.
 */
public object ButtonContentLambda : (x0_2, Composer, Int) -> Unit {
    override fun invoke(x0: x0_2, composer: Composer, changed: Int) {
        val modifier = (x0 as y0_2).a(i_2.a)
        // The label is looked up by resource id through the composer, not passed in by the caller.
        val text = H_2.h0(composer, 2131886331)
        val k = ((composer as y_2).k(b3_2.a) as a3_2).k
        // Starts from the theme typography and applies the button text colour token.
        val d = D_2.a(k, ColorTokens.buttonTextColor, 0L, z_2.k, null, null, null, 4194298)
        Y2_2.b(text, modifier, 0L, 0L, null, null, null, 0L, null, P0.l(3), 0L, 0, false, 0, 0, null, d, composer, 0, 0, 65020)
    }
}
