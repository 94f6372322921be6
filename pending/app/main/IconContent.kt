/*
 * Four lambdas that each take a Composer and a change mask, with no shared state. Each calls P()
 * when the mask test and the composer's x() both pass. Otherwise ICON_ONE and ICON_THREE pass a
 * resource id to p7.d_2.X, and ICON_FOUR builds a layout node from a chained modifier and places
 * an icon in it.
 */
package app.main

import androidx.compose.runtime.Composer
import app.ui.dispatch.ColorTokens

object IconContent {

    /**
     * Example: changed = 6 gives 6 and 0xb = 2, so skipping then depends on x(). Changed = 3 gives
     * 3, so the else branch runs and the icon is drawn.
     */
    val ICON_ONE: (Composer, Int) -> Unit = { composer, changed ->
        // Skip the group when nothing changed
        if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            p7.d_2.X(2131231012, 0L, composer, 6, 2)
        }
    }

    /**
     * There is no else branch, so nothing is emitted when the skip test fails.
     */
    val ICON_TWO: (Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
            composer.P()
        }
    }

    val ICON_THREE: (Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            p7.d_2.X(2131231066, 0L, composer, 6, 2)
        }
    }

    val ICON_FOUR: (Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val modifier = A.B0_2.g(e0.i_2.a)
            val backgroundColor = ColorTokens.iconBackground
            val shape = I.g_2.a
            // Each modifier call takes the previous result as its first argument, and q5.b_2.d and
            // qa.c_2.n both receive the same shape value.
            val backgroundModifier = q5.b_2.d(modifier, backgroundColor, shape)
            val accentColor = ColorTokens.accent
            val borderedModifier = qa.c_2.n(backgroundModifier, 2f, accentColor, shape)
            val alignment = e0.a_2.e
            val composerImpl = composer as S.y_2
            // Layout node holding the icon
            composerImpl.V(733328855)
            val measurePolicy = A.x_2.c(alignment, false, composerImpl)
            composerImpl.V(-1323940314)
            val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
            val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
            val viewConfiguration =
                composerImpl.k(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
            val constructor = y0.k_2.b
            val materializer = q5.a_2.j(borderedModifier)
            // The code below runs only when composerImpl.a is an S.a_2; otherwise S.F_2.D() runs
            // and a NullPointerException is thrown.
            if (composerImpl.a !is S.a_2) {
                S.F_2.D()
                throw NullPointerException()
            }
            composerImpl.Y()
            if (composerImpl.L) {
                composerImpl.l(constructor)
            } else {
                composerImpl.j0()
            }
            composerImpl.x = false
            S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
            S.F_2.K(composerImpl, density, y0.k_2.d)
            S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
            S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
            composerImpl.p()
            A.c_2.u(0, materializer, S.x0_2(composerImpl), composerImpl, 2058660585)
            // This call reuses accentColor, so changing ColorTokens.accent affects both this call
            // and the value passed to qa.c_2.n.
            L.y0_2.a(p7.d_2.C0(composerImpl, 2131231090), null, null, accentColor, composerImpl, 3128, 4)
            d2.a_2.t(composerImpl, false, true, false, false)
        }
    }
}
