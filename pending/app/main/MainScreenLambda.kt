/*
 * Holds four untyped captured values and a kind code, and invoke casts them to whatever the chosen
 * branch needs. Kinds 0, 1, 2 and the default branch are composable bodies that take a Composer
 * and an integer flags value. They emit a box with the bottom bar and delete dialog, an ActionRow,
 * a navigation entry's content, or an animated, dismissable overlay. Kind 3 instead parses a zip
 * extended-timestamp extra field from a source and writes the present times, in milliseconds, into
 * three holders.
 */
package app.main

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.ComposeHelpers
import app.items.ActionRow
import app.layout.ContentLambda
import app.navigation.NavigationDestination
import app.ui.DismissHandler
import app.ui.TransitionSpecs
import app.ui.VisibilityChangeEffect
import java.io.IOException

/** Lambda shared by several call sites; [kind] selects which body runs. */
public class MainScreenLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * A kind paired with captured values of the wrong types fails with ClassCastException only
     * when invoked, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // The base modifier for kind 0 and the default branch; kinds 1, 2 and 3 never read it.
        val modifierCompanion = e0.i_2.a
        when (kind) {
            0 -> {
                val composer = p0 as Composer
                // Masking with 0xb keeps bits 0, 1 and 3 of the flags, so 2 and 6 both give 2
                // while 3 gives 3. Only a result of exactly 2 with composer.x() true takes the P()
                // path, which emits nothing.
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val composerImpl = composer as S.y_2
                    // Box with the default modifier
                    composerImpl.V(733328855)
                    val measurePolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
                    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
                    val nodeFactory = y0.k_2.b
                    val materializer = q5.a_2.j(modifierCompanion)
                    // When composer.a is not an S.a_2, S.F_2.D() runs and a NullPointerException
                    // is thrown, so no node is inserted.
                    if (composerImpl.a !is S.a_2) {
                        S.F_2.D()
                        throw NullPointerException()
                    }
                    composerImpl.Y()
                    // composer.L chooses between creating a node through l(nodeFactory) and
                    // calling j0().
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    // The four K calls store the measure policy and the three values read above
                    // from the Z_2 locals, each against a different y0.k_2 field.
                    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
                    S.F_2.K(composerImpl, density, y0.k_2.d)
                    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
                    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
                    composerImpl.p()
                    A.c_2.u(0, materializer, S.x0_2(composerImpl), composerImpl, 2058660585)
                    val modifier: Modifier = A.B0_2.h(modifierCompanion, 1.0f)
                    // first is the current destination and second the callback taking a
                    // destination. The bar gets the base modifier passed through A.B0_2.h with
                    // 1.0f.
                    BottomNavigationBar(
                        first as NavigationDestination,
                        second as (NavigationDestination) -> Unit,
                        modifier,
                        composerImpl,
                        384
                    )
                    // The dialog's first argument comes from multiselectStatus in the captured
                    // MainViewState. Its callbacks are bound references to the captured view
                    // model, so cancel and delete act on that instance.
                    val isSelected = (third as MainViewState).multiselectStatus.isSelected
                    val viewModel = fourth as MainViewModel
                    ComposeHelpers.ConfirmDeleteDialog(
                        isSelected,
                        viewModel::onCancelMultiselect,
                        viewModel::onDeleteSelected,
                        composerImpl,
                        0
                    )
                    d2.a_2.t(composerImpl, false, true, false, false)
                }
            }
            1 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    // Kind 1 passes its four captured values straight to ActionRow: a click
                    // callback, a String and two further values, with flags 0.
                    ActionRow(first as () -> Unit, second as String, third as n0.d_2, fourth as o9.l, composer, 0)
                }
            }
            2 -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    // Kind 2 first hands the entry and an S.f_2 built from the navigator and entry
                    // to S.F_2.d. It then wraps a ContentLambda for the destination under key
                    // -497631156 and passes it with second to r1_2.f.
                    val navigator = third as androidx.navigation.compose.i_2
                    val entry = first as V1.m_2
                    S.F_2.d(entry, S.f_2(navigator, 18, entry), composer)
                    val destination = fourth as androidx.navigation.compose.h_2
                    val content = a.a_2.t(composer, -497631156, ContentLambda(destination, 16, entry))
                    com.google.android.gms.internal.measurement.r1_2.f(entry, second as b0.h_2, content, composer, 456)
                }
            }
            3 -> {
                // For kind 3, p0 is the extra field's header id and p1 its data length in bytes.
                // Any other header id returns without reading the source.
                val headerId = (p0 as Number).toInt()
                val dataSize = (p1 as Number).toLong()
                // Extended timestamp extra field (0x5455)
                if (headerId == 21589) {
                    var requiredSize = 1L
                    // Checked before the flag byte is read, so an empty field never touches the
                    // source.
                    if (dataSize < 1L) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    val source = first as ob.k_2
                    // Bit 0 marks a modified time, bit 1 an access time and bit 2 a created time;
                    // higher bits are ignored.
                    val flags = source.readByte().toInt()
                    val hasModifiedTime = (flags and 1) == 1
                    val hasAccessTime = (flags and 2) == 2
                    val hasCreatedTime = (flags and 4) == 4
                    if (hasModifiedTime) {
                        requiredSize = 5L
                    }
                    if (hasAccessTime) {
                        requiredSize += 4L
                    }
                    // The required size is 1 for the flag byte plus 4 for each present time. For
                    // example, flags 3 need 9 bytes, so a length of 8 throws and 9 passes, while
                    // flags 7 need 13.
                    if (dataSize < (if (hasCreatedTime) requiredSize + 4L else requiredSize)) {
                        throw IOException("bad zip: extended timestamp extra too short")
                    }
                    // Times are read in the order modified, access, created, matching the flag
                    // bits. Each value from source.S() is multiplied by 1000, so 1700 becomes
                    // 1700000. A holder whose flag is clear keeps its previous value.
                    if (hasModifiedTime) {
                        (second as kotlin.jvm.internal.H_2).a = source.S() * 1000L
                    }
                    if (hasAccessTime) {
                        (third as kotlin.jvm.internal.H_2).a = source.S() * 1000L
                    }
                    if (hasCreatedTime) {
                        (fourth as kotlin.jvm.internal.H_2).a = source.S() * 1000L
                    }
                }
            }
            else -> {
                val composer = p0 as Composer
                if (((p1 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    // Unlike kind 0, this box's modifier is the base modifier passed through
                    // A.B0_2.g.
                    val modifier = A.B0_2.g(modifierCompanion)
                    val composerImpl = composer as S.y_2
                    // Box filling the given modifier
                    composerImpl.V(733328855)
                    val measurePolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
                    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
                    val nodeFactory = y0.k_2.b
                    val materializer = q5.a_2.j(modifier)
                    if (composerImpl.a !is S.a_2) {
                        S.F_2.D()
                        throw NullPointerException()
                    }
                    composerImpl.Y()
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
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
                    // second's current value is cast to Boolean and passed to S.F_2.f together
                    // with the remembered effect.
                    val visibleState = second as S.c0_2
                    val value = visibleState.value as Boolean
                    // Remembered effect, recreated when the dismiss callback changes
                    composerImpl.V(2015405932)
                    val onDismiss = first as () -> Unit
                    val changed = composerImpl.e(onDismiss)
                    var effect = composerImpl.z()
                    // Besides a changed callback, the effect is also built when z() returns S.l.a.
                    // Otherwise the stored VisibilityChangeEffect is reused as is.
                    if (changed || effect === S.l.a) {
                        effect = VisibilityChangeEffect(onDismiss, third as S.c0_2, null)
                        composerImpl.h0(effect)
                    }
                    val effectBlock = effect as Function2<Any?, Any?, Any?>
                    composerImpl.q(false)
                    S.F_2.f(composerImpl, value, effectBlock)
                    DismissHandler(onDismiss, composerImpl, 0)
                    // visibleState is read again after the effect and DismissHandler calls, and
                    // this second reading is what the animated container receives.
                    val isVisible = visibleState.value as Boolean
                    val wrapped: Modifier = A.B0_2.s(modifierCompanion, null, 3)
                    val alignment = e0.a_2.g
                    // The inspector info depends on m0_2.a. Either choice goes into the child
                    // data, whose c is set to the alignment e0.a_2.g and whose d is set to false.
                    val inspectorInfo: Function1<*, *> = if (androidx.compose.ui.platform.m0_2.a) {
                        A.s_2(1, 5)
                    } else {
                        androidx.compose.ui.platform.o_2.q
                    }
                    val childData = A.q(inspectorInfo)
                    childData.c = alignment
                    childData.d = false
                    // The child data is appended after the A.B0_2.s modifier, so the alignment
                    // applies to that wrapped modifier.
                    val alignedModifier = wrapped.then(childData)
                    // Enter and exit each get a separate spec built by the same r0.e_2.t call,
                    // combined with TransitionSpecs.enterOffset and exitOffset.
                    val enterSpec = r0.e_2.t(0, 0, null, 7)
                    val enter = u.y_2.g(TransitionSpecs.enterOffset, enterSpec)
                    val exitSpec = r0.e_2.t(0, 0, null, 7)
                    val exit = u.y_2.j(TransitionSpecs.exitOffset, exitSpec)
                    val content = fourth as Z.a_2
                    // The captured content is wrapped by G.j_2 with 12 and remembered under key
                    // -262880909 before it is passed as the animated body.
                    u.s_2.g(
                        isVisible,
                        alignedModifier,
                        enter,
                        exit,
                        null,
                        a.a_2.t(composerImpl, -262880909, G.j_2(12, content)),
                        composerImpl,
                        200064,
                        16
                    )
                    d2.a_2.t(composerImpl, false, true, false, false)
                }
            }
        }
        // Every branch returns Unit, including kind 3 for a header id it skips.
        return Unit
    }
}
