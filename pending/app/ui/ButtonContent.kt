/*
 * Composes one button's content. It takes three references from iconState.h().b and one from
 * iconState itself. The main area gets a background given the elevation when enabled, or an image
 * built from the text when not. Start and end icons and a selection indicator follow, as
 * showStart, showEnd and interaction allow. Each optional part sits between a composer V call and
 * a matching q(false), and onClick runs only when iconState.b differs after the body.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composer
import app.theme.AppColors
import app.whatsnew.SelectionState
import kotlin.jvm.internal.Lambda

class ButtonContent(
    val iconState: V0.q,
    val onClick: Function0<*>,
    val enabled: Boolean,
    val elevation: Long,
    val text: String,
    val showStart: Boolean,
    val showEnd: Boolean,
    val interaction: SelectionState,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The mask 0xb keeps bits 0, 1 and 3 of changed, and only a masked value of 2 reaches the x()
     * test. For example, changed 2 or 6 tests x(), while 3 or 10 always composes the body.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping.
        if (((changed and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
            (composer as S.y_2).P()
        } else {
            // The value is read before iconState.i() and the body run, so the final comparison
            // covers changes made by either of them.
            val previousHelpersHash = iconState.b
            iconState.i()
            val composerImpl = composer as S.y_2
            composerImpl.V(1737758837)
            // The cast throws unless iconState.h().b is a V0.q. Its three g() calls give separate
            // references for the main area, start icon and end icon. The indicator instead takes
            // its reference from iconState.g().
            val refs = iconState.h().b as V0.q
            val helper1 = refs.g()
            val helper2 = refs.g()
            val helper3 = refs.g()
            val indicatorRef = iconState.g()
            val baseModifier = e0.i_2.a
            // Each branch opens V with its own key and closes with q(false) before the icon code,
            // so both paths leave the same V/q balance.
            if (enabled) {
                composerImpl.V(1737818139)
                val backgroundModifier =
                    V0.q.a(
                        A.B0_2.g(baseModifier),
                        helper1,
                        ButtonConstraints.background,
                    )
                A.x_2.a(
                    q5.b_2.d(backgroundModifier, elevation, j0.G_2.a),
                    composerImpl,
                    0,
                )
                composerImpl.q(false)
            } else {
                composerImpl.V(1738023328)
                // The Context is read from the composer through composerImpl.k. The request
                // carries the button text in c and has b(true) set before request.a() is passed to
                // E2.q.a with the image constraints.
                val request = O2.f_2(composerImpl.k(androidx.compose.ui.platform.I_2.b) as Context)
                request.c = text
                request.b(true)
                E2.q.a(
                    request.a(),
                    "",
                    V0.q.a(
                        A.B0_2.g(baseModifier),
                        helper1,
                        ButtonConstraints.image,
                    ),
                    null,
                    null,
                    null,
                    w0.i_2.a,
                    0.0f,
                    null,
                    0,
                    composerImpl,
                    1572920,
                )
                composerImpl.q(false)
            }
            // These V/q(false) pairs wrap each if rather than sit inside it, so the composer gets
            // the same calls whether or not the start icon, end icon or indicator appear.
            composerImpl.V(1580100373)
            if (showStart) {
                val padding = 6f
                val startIconModifier =
                    V0.q.a(
                        A.f_2.w(
                            baseModifier,
                            0.0f,
                            0.0f,
                            padding,
                            padding,
                            3,
                        ),
                        helper2,
                        ButtonConstraints.startIcon,
                    )
                L.y0_2.a(
                    p7.d_2.C0(composerImpl, 2131231056),
                    null,
                    startIconModifier,
                    AppColors.iconTint,
                    composerImpl,
                    3128,
                    0,
                )
            }
            composerImpl.q(false)
            composerImpl.V(1580112432)
            if (showEnd) {
                // The end icon uses the same 6 padding as the start icon but in different argument
                // positions, with 6 instead of 3 as the last argument. It also gets an extra 16
                // through A.B0_2.l.
                val padding = 6f
                val endIconModifier =
                    V0.q.a(
                        A.B0_2.l(
                            A.f_2.w(
                                baseModifier,
                                padding,
                                0.0f,
                                0.0f,
                                padding,
                                6,
                            ),
                            16f,
                        ),
                        helper3,
                        ButtonConstraints.endIcon,
                    )
                L.y0_2.a(
                    p7.d_2.C0(composerImpl, 2131231088),
                    null,
                    endIconModifier,
                    AppColors.iconTint,
                    composerImpl,
                    3128,
                    0,
                )
            }
            composerImpl.q(false)
            composerImpl.V(1580125254)
            // Any state other than DISABLED draws the indicator. isSelected() only sets its
            // selected flag, so a non-selected state still draws it.
            if (interaction != SelectionState.DISABLED) {
                val selected = interaction.isSelected()
                android.support.v4.media.session.b_2.g(
                    0,
                    composerImpl,
                    V0.q.a(
                        A.B0_2.l(A.f_2.s(baseModifier, 6f), 18f),
                        indicatorRef,
                        ButtonConstraints.indicator,
                    ),
                    selected,
                )
            }
            composerImpl.q(false)
            // This second q(false) closes the V(1737758837) opened before the branches; without it
            // that call stays unpaired.
            composerImpl.q(false)
            // Notify when the layout helpers changed during this composition.
            if (iconState.b != previousHelpersHash) {
                onClick.invoke()
            }
        }
    }
}
