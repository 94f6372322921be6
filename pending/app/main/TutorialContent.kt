/*
 * Eight lambdas with an A.G_2 receiver that pass tutorial strings to Y2_2.b. Each first applies
 * the skip test on the change mask and the composer's x(). Otherwise it reads a string through
 * u9.H_2.h0 and takes the style from the composer's b3_2.a value, then calls Y2_2.b with
 * ColorTokens.tutorialText. STEP_FOUR instead builds its own layout node and places two texts in
 * it, the second in ColorTokens.tutorialSubtext. The steps share no state. They differ in resource
 * id and in whether A.B0_2.q is applied with 142f or 174f.
 */
package app.main

import androidx.compose.runtime.Composer
import app.ui.dispatch.ColorTokens
import L.Y2_2
import L.a3_2
import L.b3_2

internal object TutorialContent {

    /**
     * The mask and target differ from IconContent. Changed = 48 gives 48 and 0x51 = 16, so
     * skipping is possible; changed = 17 gives 17, so the text is always built.
     */
    val STEP_ONE: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        // Skip the group when nothing changed
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887184)
            // q5.b_2.d gets the same argument layout as in IconContent.ICON_FOUR, here with
            // j0.r_2.e and j0.G_2.a. STEP_ONE to STEP_THREE each build this identical modifier, so
            // a change meant for all three must be repeated in each.
            val modifier = q5.b_2.d(A.B0_2.s(e0.i_2.a, null, 3), j0.r_2.e, j0.G_2.a)
            // The style is field c of the a3_2 read through b3_2.a, so it follows whatever value
            // the composer supplies at that point.
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            // Arguments are positional: text, modifier and color come first, then thirteen
            // placeholder values, then the style. Inserting or dropping one shifts every later
            // argument.
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }

    val STEP_TWO: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887183)
            val modifier = q5.b_2.d(A.B0_2.s(e0.i_2.a, null, 3), j0.r_2.e, j0.G_2.a)
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }

    val STEP_THREE: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887188)
            val modifier = q5.b_2.d(A.B0_2.s(e0.i_2.a, null, 3), j0.r_2.e, j0.G_2.a)
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }

    val STEP_FOUR: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            // Unlike the other steps, this modifier goes to the layout node through q5.a_2.j and
            // not to a text.
            val modifier = q5.b_2.d(A.B0_2.s(e0.i_2.a, null, 3), j0.r_2.e, j0.G_2.a)
            val composerImpl = composer as S.y_2
            // Layout node holding both texts
            composerImpl.V(-483455358)
            // This follows the same node setup order as IconContent.ICON_FOUR, but with key
            // -483455358 and a measure policy from A.F_2.a instead of A.x_2.c.
            val measurePolicy = A.F_2.a(A.n_2.c, e0.a_2.l, composerImpl)
            composerImpl.V(-1323940314)
            val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
            val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
            val viewConfiguration =
                composerImpl.k(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
            val constructor = y0.k_2.b
            val materializer = q5.a_2.j(modifier)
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
            val text = u9.H_2.h0(composerImpl, 2131887191)
            // textHeight goes to A.B0_2.q for both the text and the subtext, so changing it moves
            // both. STEP_SIX writes 174f itself and is not tied to this value.
            val textHeight = 174f
            val textModifier = A.B0_2.s(A.B0_2.q(e0.i_2.a, 0.0f, textHeight, 1), null, 3)
            val style = (composerImpl.k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, textModifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composerImpl, 432, 0, 65528,
            )
            val subtext = u9.H_2.h0(composerImpl, 2131887192)
            // The subtext wraps the same A.B0_2.q call in A.f_2.w, with 3f in its third argument,
            // before A.B0_2.s is applied.
            val subtextModifier = A.B0_2.s(
                A.f_2.w(A.B0_2.q(e0.i_2.a, 0.0f, textHeight, 1), 0.0f, 3f, 0.0f, 0.0f, 13), null,
                3,
            )
            // The subtext style starts from field l of the same a3_2 value rather than field c,
            // and passes J0.z_2.j to E0.D_2.a.
            val subtextStyle = E0.D_2.a(
                (composerImpl.k(b3_2.a) as a3_2).l, 0L, 0L, J0.z_2.j, null, null, null, 4194299,
            )
            Y2_2.b(
                subtext, subtextModifier, ColorTokens.tutorialSubtext, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                subtextStyle, composerImpl, 432, 0, 65528,
            )
            d2.a_2.t(composerImpl, false, true, false, false)
        }
    }

    val STEP_FIVE: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887187)
            // STEP_FIVE, STEP_SEVEN and STEP_EIGHT wrap the base modifier in A.B0_2.q with 142f,
            // while STEP_SIX uses 174f.
            val modifier = q5.b_2.d(A.B0_2.s(A.B0_2.q(e0.i_2.a, 0.0f, 142f, 1), null, 3), j0.r_2.e, j0.G_2.a)
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }

    val STEP_SIX: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887190)
            val modifier = q5.b_2.d(A.B0_2.s(A.B0_2.q(e0.i_2.a, 0.0f, 174f, 1), null, 3), j0.r_2.e, j0.G_2.a)
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }

    val STEP_SEVEN: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887186)
            val modifier = q5.b_2.d(A.B0_2.s(A.B0_2.q(e0.i_2.a, 0.0f, 142f, 1), null, 3), j0.r_2.e, j0.G_2.a)
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }

    val STEP_EIGHT: A.G_2.(Composer, Int) -> Unit = { composer, changed ->
        if ((changed and 0x51) == 16 && (composer as S.y_2).x()) {
            composer.P()
        } else {
            val text = u9.H_2.h0(composer, 2131887185)
            val modifier = q5.b_2.d(A.B0_2.s(A.B0_2.q(e0.i_2.a, 0.0f, 142f, 1), null, 3), j0.r_2.e, j0.G_2.a)
            val style = ((composer as S.y_2).k(b3_2.a) as a3_2).c
            Y2_2.b(
                text, modifier, ColorTokens.tutorialText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                style, composer, 384, 0, 65528,
            )
        }
    }
}
