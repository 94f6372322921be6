/*
 * Draws the main screen as nested composable lambdas, where each mode passes the next lower mode
 * in as content. Any mode other than 0, 1 or 2 applies the theme around mode 2. Mode 2 shows the
 * offline screen, then provides the activity's back-press dispatcher around mode 1. Mode 1 hands
 * mode 0 and a color from L.B_2.a to u9.H_2.e. Mode 0 builds the navigation controller, the layout
 * node and the paywalls.
 */
package app.main

import android.content.Context
import androidx.compose.runtime.Composer
import app.navigation.NavControllerHolder
import app.ui.dialog.DialogUtils
import app.ui.locals.LocalOnBackPressedDispatcher
import com.apps.bralerex.ui.main.MainActivity
import kotlin.jvm.functions.Function2

// Each mode renders one layer of the main screen; higher modes wrap the lower ones.
internal class MainContent(
    private val activity: MainActivity,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                // With changed = 2 the mask gives 2, so if x() is also true only P() runs; with
                // changed = 3 the mask gives 3, and the content is always built.
                if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val composerImpl = composer as S.y_2
                    composerImpl.V(-1829775223)
                    val navController = android.support.v4.media.session.b_2.M(arrayOf<V1.P_2>(), composerImpl)
                    val context = composerImpl.k(androidx.compose.ui.platform.I_2.b) as Context
                    composerImpl.V(1739418962)
                    val navChanged = composerImpl.e(navController)
                    // Uses or, not ||, so e(navController) and e(context) both run on every pass,
                    // whatever the first one returns.
                    val inputsChanged = composerImpl.e(context) or navChanged
                    var remembered = composerImpl.z()
                    // A new holder replaces the stored one only when an input changed or the slot
                    // still holds S.l.a; otherwise the same holder and its navController are
                    // reused.
                    if (inputsChanged || remembered == S.l.a) {
                        remembered = NavControllerHolder(navController)
                        composerImpl.h0(remembered)
                    }
                    val holder = remembered as NavControllerHolder
                    composerImpl.q(false)
                    composerImpl.q(false)
                    // The onboarding paywall is composed before the layout node and showPaywall
                    // only after the closing q calls, so moving either call changes where it sits
                    // in the tree.
                    MainActivity.showPaywallAfterOnboarding(
                        activity,
                        holder.navController,
                        composer,
                        72,
                    )
                    val modifier = A.B0_2.g(e0.i_2.a)
                    composerImpl.V(733328855)
                    val measurePolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
                    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                    val viewConfiguration =
                        composerImpl.k(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
                    val nodeFactory = y0.k_2.b
                    val content = q5.a_2.j(modifier)
                    // Layout nodes can only be emitted through the expected applier.
                    if (composerImpl.a !is S.a_2) {
                        S.F_2.D()
                        throw NullPointerException()
                    }
                    composerImpl.Y()
                    // nodeFactory is handed over only when L is true; otherwise j0() is called
                    // instead, and the four K calls below run in both cases.
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    // Each K call pairs one value read above with its own y0.k_2 key, so changing
                    // a value or key changes only that one setting.
                    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
                    S.F_2.K(composerImpl, density, y0.k_2.d)
                    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
                    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
                    composerImpl.p()
                    content.invoke(S.x0_2(composerImpl), composerImpl, 0)
                    composerImpl.V(2058660585)
                    val preferenceManager = activity.preferenceManager
                    // isFirstLaunchBlockingGet is passed as a bound reference and is not called
                    // here, so the preference read happens only if j invokes it.
                    android.support.v4.media.session.b_2.j(
                        holder,
                        preferenceManager::isFirstLaunchBlockingGet,
                        composerImpl,
                        8,
                    )
                    MainActivity.showPremiumContent(activity, composerImpl, 8)
                    composerImpl.q(false)
                    composerImpl.q(true)
                    composerImpl.q(false)
                    composerImpl.q(false)
                    MainActivity.showPaywall(
                        activity,
                        holder.navController,
                        composerImpl,
                        72,
                    )
                }
            }
            1 -> {
                if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val modifier = A.B0_2.g(e0.i_2.a)
                    val colorsLocal = L.B_2.a
                    val containerColor = ((composer as S.y_2).k(colorsLocal) as L.z_2).b()
                    // Mode 0 is wrapped by a.a_2.t under a fixed key and passed as the content
                    // argument, beside the color that b() returned from L.B_2.a.
                    u9.H_2.e(
                        modifier,
                        null,
                        containerColor,
                        0L,
                        null,
                        0.0f,
                        a.a_2.t(composer, 30204636, MainContent(activity, 0)),
                        composer,
                        1572870,
                        58,
                    )
                }
            }
            2 -> {
                if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    // Called before the provider, so the offline screen sits outside the
                    // dispatcher that modes 1 and 0 read through LocalOnBackPressedDispatcher.
                    MainActivity.showOfflineScreen(activity, composer, 8)
                    val dispatcher = activity.onBackPressedDispatcher
                    val provided = arrayOf<S.m0_2>(LocalOnBackPressedDispatcher.b(dispatcher))
                    S.F_2.b(provided, a.a_2.t(composer, 2120927392, MainContent(activity, 1)), composer, 56)
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    // This branch handles every mode other than 0, 1 and 2, negatives included,
                    // and it is the only branch that applies the theme.
                    DialogUtils.applyTheme(false, a.a_2.t(composer, 1840858080, MainContent(activity, 2)), composer, 48)
                }
            }
        }
    }
}
