/*
 * Packs many composable bodies into one two-argument function object. kind picks the branch in
 * invoke, and the four data slots hold that branch's arguments, cast back to their real types on
 * every call. The secondary constructors either fix kind (11, 5, 13) or take it as a parameter,
 * and they reorder arguments into the slots, so a branch may read its Modifier from dataB even
 * though the caller passed it first. invoke receives the composer and a flags value, and changed
 * carries the caller's change bits, usually forwarded with bit 0 set. Kind 11, kind 12 and the
 * fallback branch read a V0.q row, place children against references taken from it, and invoke
 * dataB when the row's b value differs after composing.
 */
package app.pinning

import A4.BannerType
import app.ui2.ScreenActionLambda
import L.Y2_2
import L.a3_2
import L.b3_2
import L.y0_2
import app.composer.PublicationViewState
import S.c0_2
import S.x0_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.F0_2
import java.time.LocalDate
import app.captions.DaltaLorViewModel
import app.calendar3.S_2
import app.calendar3.T_2
import app.calendar3.X_2
import app.calendar3.s0_2
import app.animation.j0_2
import app.animation.o0_2

/**
 * kind stays fixed for the object's life and the slots are untyped. If the constructor used does
 * not match the kind, nothing fails until invoke casts a slot, which then throws
 * ClassCastException.
 */
class ContentLambda private constructor(
    val kind: Int,
    val dataA: Any?,
    val dataB: Any?,
    val dataC: Any?,
    val dataD: Any?,
    val changed: Int,
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Fixes kind 11. row goes to dataA, onLayoutChanged to dataB, bannerType to dataC and onClick
     * to dataD, the same order branch 11 reads them in.
     */
    constructor(
        row: V0.q?,
        onLayoutChanged: Function0<*>?,
        bannerType: BannerType?,
        changed: Int,
        onClick: Function1<*, *>?,
    ) : this(11, row, onLayoutChanged, bannerType, onClick, changed)

    /**
     * Fixes kind 5. modifier goes to dataB and item to dataC, so branch 5 reads dataC before dataB
     * to restore the argument order of the call it makes.
     */
    constructor(
        state: X8.b_2?,
        item: W8.b_2?,
        modifier: Modifier?,
        content: Function4<*, *, *, *, *>?,
        changed: Int,
    ) : this(5, state, modifier, item, content, changed)

    /**
     * Swaps the first two arguments: text lands in dataA and modifier in dataB. This is the layout
     * that branches 1 and 2 cast from.
     */
    constructor(
        modifier: Modifier?,
        text: String?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        kind: Int,
    ) : this(kind, text, modifier, third, fourth, changed)

    /**
     * Keeps slot order as given, with kind supplied by the caller. Kind 12 and the fallback branch
     * can only be built through this constructor or the previous one.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        kind: Int,
    ) : this(kind, first, second, third, fourth, changed)

    /**
     * Fixes kind 13. transition goes to dataA, animationSpec to dataB, targetState to dataC and
     * content to dataD.
     */
    constructor(
        transition: j0_2?,
        changed: Int,
        animationSpec: v.z_2?,
        targetState: Any?,
        content: Z.a_2?,
    ) : this(13, transition, animationSpec, targetState, content, changed)

    /**
     * composerArg must always be a Composer. flagsArg is read only by kinds 11, 12, 13 and the
     * fallback, and there it must be a Number. Every branch returns Unit.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        // empty is compared by identity against z() results to tell that nothing has been
        // remembered yet. defaultShape and modifierBase are shared by several branches.
        val empty = S.l.a
        val defaultShape = j0.G_2.a
        val modifierBase = e0.i_2.a
        when (kind) {
            // Kinds 0 to 10 each forward the four slots to a single composable. They keep slot
            // order except where a constructor reordered the arguments.
            0 -> {
                val composer = composerArg as Composer
                ComposeMeasureCall@ run {
                    // changed goes through S.F_2.N with bit 0 forced on. For example, changed 0x30
                    // becomes 0x31 before the call.
                    com.bumptech.glide.c_2.f(
                        dataA as ItemProvider,
                        dataB as Modifier,
                        dataC as A1.i_2,
                        dataD as Function2<*, *, *>,
                        composer, S.F_2.N(1 or changed)
                    )
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as Composer
                app.compose.ComposeHelpers.F(
                    dataB as Modifier,
                    dataA as String,
                    dataC as Function0<*>,
                    dataD as c0_2,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                L4.PaywallComposablesKt.e(
                    dataB as Modifier,
                    dataA as String,
                    dataC as String,
                    dataD as Q3.PeriodUnit,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                app.support.AppUtils.d(
                    dataA as PublicationViewState,
                    dataB as r4.v_2,
                    dataC as r4.v_2,
                    dataD as r4.v_2,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            4 -> {
                val composer = composerArg as Composer
                U4.CoverScreenKt.g(
                    dataA as U4.O,
                    dataB as U4.N,
                    dataC as E4.J_2,
                    dataD as E4.c0_2,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            5 -> {
                val composer = composerArg as Composer
                // Unlike most direct branches, changed or 1 is passed without the S.F_2.N wrapper.
                a.ComposeFactoryKt.j(
                    dataA as X8.b_2,
                    dataC as W8.b_2,
                    dataB as Modifier,
                    dataD as Function4<*, *, *, *, *>,
                    composer, changed or 1
                )
                return Unit
            }
            6 -> {
                val composer = composerArg as Composer
                Y4.AppComposables.c(
                    dataA as Function0<*>,
                    dataB as String,
                    dataC as n0.d_2,
                    dataD as o9.l,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            7 -> {
                val composer = composerArg as Composer
                (dataA as Z.a_2).c(dataB, dataC, dataD, composer, changed or 1)
                return Unit
            }
            8 -> {
                val composer = composerArg as Composer
                app.ui3.ComposeUtil.a(
                    dataA as DaltaLorViewModel,
                    dataB as Int?,
                    dataC as Int?,
                    dataD as Int?,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            9 -> {
                val composer = composerArg as Composer
                s0_2.i(
                    dataA as V1.G_2,
                    dataB as T_2,
                    dataC as S_2,
                    dataD as r4.o_2,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            10 -> {
                val composer = composerArg as Composer
                app.ui.dialog.LineCalendarComposables.b(
                    dataA as LocalDate,
                    dataB as r4.o_2,
                    dataC as Function1<*, *>,
                    dataD as M3.DayPublications,
                    composer, S.F_2.N(1 or changed)
                )
                return Unit
            }
            11 -> {
                val composer = composerArg as Composer
                // The branch calls P() and composes nothing only when flagsArg masked with 0xb is
                // exactly 2 and x() is true. For example, flags 2 gives 2 xor 2 = 0 and can skip,
                // while flags 3 gives 1 and always composes.
                if ((((flagsArg as Number).toInt() and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val row = dataA as V0.q
                    // row.b is captured before i() so the end of the branch can detect whether
                    // composing changed it.
                    val __composerCount = row.b
                    row.i()

                    val __composer = composer as S.y_2
                    __composer.V(-2146068788)
                    // Three successive g() calls on the nested row supply the references used, in
                    // turn, by the image, the title text and the placeholder button.
                    val l = row.h()
                    val bothAxis = l.b as V0.q
                    val pair = bothAxis.g()
                    val pair2 = bothAxis.g()
                    val pair3 = bothAxis.g()
                    val bannerType = dataC as BannerType
                    // The image comes from the painter resolved for bannerType.b and is positioned
                    // through pair with r4.e_2.d.
                    r4.q.b(
                        app.compose.ComposeHelpers.C0(__composer, bannerType.b),
                        null,
                        V0.q.a(modifierBase, pair, r4.e_2.d),
                        null,
                        null,
                        0.0f,
                        null,
                        __composer,
                        56,
                        120
                    )
                    __composer.V(484974406)
                    // The constrain block for the title is rebuilt only when pair reports a change
                    // or nothing is stored yet. Otherwise the stored C4.q(pair, 13) is reused.
                    val pairChanged = __composer.e(pair)
                    var rememberedValue = __composer.z()
                    if (pairChanged || rememberedValue === empty) {
                        rememberedValue = C4.q(pair, 13)
                        __composer.h0(rememberedValue)
                    }
                    val rememberedValue2 = rememberedValue as Function1<*, *>
                    __composer.q(false)
                    val textModifier = A.f_2.u(V0.q.a(modifierBase, pair2, rememberedValue2), 24f, 0.0f, 2)
                    // The title string is resolved from bannerType.a, and its colour is read from
                    // the composition local L.B_2.a.
                    val text = u9.H_2.h0(__composer, bannerType.a)
                    S.z_2.a
                    val textColor = (__composer.k(L.B_2.a) as L.z_2).k()
                    val textStyle = E0.D_2.a(T4.d_2.d, 0L, u9.H_2.L(20), null, null, null, null, 4194301)
                    Y2_2.b(
                        text,
                        textModifier,
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        P0.l(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        __composer, 0, 0, 65016
                    )

                    __composer.V(484989761)
                    // Only the placeholder banner type gets the extra button; every other type
                    // stops after the title.
                    if (bannerType == BannerType.TIKTOK_PLACEHOLDER) {
                        __composer.V(484994673)
                        val pair2Changed = __composer.e(pair2)
                        var rememberedValue3 = __composer.z()
                        if (pair2Changed || rememberedValue3 === empty) {
                            rememberedValue3 = C4.q(pair2, 14)
                            __composer.h0(rememberedValue3)
                        }
                        val constrainBlock = rememberedValue3 as Function1<*, *>
                        __composer.q(false)
                        val modifier = A.f_2.u(V0.q.a(modifierBase, pair3, constrainBlock), 28f, 0.0f, 2)
                        val stringResource = u9.H_2.h0(__composer, 2131887168)
                        __composer.V(485002894)
                        // The click callback only gets rebuilt when its changed bits say so
                        val callbackChanged = (changed and 0x380) == 256
                        // For example, with changed 0x100 the mask gives 256, so the callback is
                        // rebuilt. With 0x180 it gives 384, and the stored callback is kept unless
                        // none exists yet.
                        var rememberedValue4 = __composer.z()
                        if (callbackChanged || rememberedValue4 === empty) {
                            // The callback wraps dataD, the onClick given to the kind 11
                            // constructor.
                            rememberedValue4 = A4.h_2(dataD as Function1<*, *>, 8)
                            __composer.h0(rememberedValue4)
                        }
                        val onClick = rememberedValue4 as Function0<*>
                        __composer.q(false)
                        app.ui3.ComposeUtil.A(onClick, modifier, stringResource, __composer, 0)
                    }
                    // These two q(false) calls close the group opened before the placeholder check
                    // and the one opened at the start of the branch. In this branch each V call
                    // has exactly one matching q(false), in nested order.
                    __composer.q(false)
                    __composer.q(false)

                    // Helpers count changed while composing: notify the layout
                    if (row.b != __composerCount) {
                        (dataB as Function0<*>).invoke()
                    }
                }
                return Unit
            }
            // Draws a tip card with an arrow. Positions come from tipPlacement (dataC) read
            // through the current density, card content comes from dataD, and dataB is invoked
            // when row.b changed.
            12 -> {
                val composer = composerArg as Composer
                // This uses the same skip test as kind 11.
                if ((((flagsArg as Number).toInt() and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val row = dataA as V0.q
                    val __composerCount = row.b
                    row.i()

                    val __composer = composer as S.y_2
                    __composer.V(391943666)
                    val localDensity = androidx.compose.ui.platform.Z_2.e
                    val density = __composer.k(localDensity) as R0.b_2
                    val tipPlacement = dataC as r4.v_2
                    // Four anchor values are read from their value holders: c and d go through
                    // density.A0, while b and a go through density.z0.
                    val someSpanText = density.A0((tipPlacement.a.c.value as Number).toFloat())
                    val anchor = tipPlacement.a
                    val someSpanText2 = density.A0((anchor.d.value as Number).toFloat())
                    val text = density.z0((anchor.b.value as Number).toInt())
                    val text2 = density.z0((anchor.a.value as Number).toInt())
                    val text3 = anchor.f
                    // n1 and n4 bound the span from c minus f to b plus c plus f via row.e, and n2
                    // and n3 bound d to a plus d via row.c. For example, c 40, b 100 and f 8 give
                    // 32 and 148. The arrow's block receives all four.
                    val n1 = row.e(someSpanText - text3)
                    val n2 = row.c(someSpanText2)
                    val n3 = row.c(text2 + someSpanText2)
                    val n4 = row.e(text + someSpanText + text3)
                    val f5 = tipPlacement.d
                    val n5 = row.c(f5)

                    val f = row.f()
                    // A V0.m_2 entry for f and f5 is appended to row.a, then j is called with 5
                    // and with f5.hashCode(). This ties the entry to the current f5.
                    row.a.add(V0.m_2(f, f5, 0))
                    row.j(5)
                    row.j(f5.hashCode())
                    // bothAxis is built from the same f and handed to the card's positioning
                    // block.
                    val bothAxis = V0.k_2(0, f)
                    val l2 = row.h()
                    val bothAxis2 = l2.b as V0.q
                    // The first g() result is discarded; only the second and third are used, for
                    // the card and the arrow.
                    bothAxis2.g()
                    val pair2 = bothAxis2.g()
                    val pair3 = bothAxis2.g()

                    val modifier = A.B0_2.g(modifierBase)
                    // The placement's action is attached to a full-size box and to each anchor
                    // drawn. The second anchor is drawn only when tipPlacement.b is non-null.
                    val action = tipPlacement.f
                    A.x_2.a(
                        androidx.compose.ui.draw.a_2.a(
                            Y4.j_2.F(modifier, action),
                            S.f_2(tipPlacement, 26, density)
                        ),
                        __composer, 0
                    )
                    r4.u_2.a(anchor, action, __composer, 8)
                    __composer.V(1121072450)
                    val secondAnchor = tipPlacement.b
                    if (secondAnchor != null) {
                        r4.u_2.a(secondAnchor, action, __composer, 8)
                    }
                    __composer.q(false)
                    // The card chain applies I.g_2.c(12f), then a background of cardColor on
                    // defaultShape. The same cardColor later tints the arrow.
                    val modifier1 = android.support.v4.media.session.b_2.t(A.B0_2.s(modifierBase, null, 3), I.g_2.c(12f))
                    val cardColor = j0.r_2.e
                    val modifier2 = q5.b_2.d(modifier1, cardColor, defaultShape)
                    val f6 = 10f
                    // A.f_2.v receives 10, 8, 10, 10, and the result is positioned through pair2
                    // by a block that also gets pair3, n5 and bothAxis.
                    val modifier3 = V0.q.a(
                        A.f_2.v(modifier2, f6, 8f, f6, f6),
                        pair2,
                        A.T_2(tipPlacement, pair3, n5, bothAxis, 12)
                    )

                    // Column layout node
                    __composer.V(-483455358)
                    // The column's measure policy is built from A.n_2.c and e0.a_2.l before the
                    // node group opens.
                    val measurePolicy = A.F_2.a(A.n_2.c, e0.a_2.l, __composer)
                    __composer.V(-1323940314)
                    val columnDensity = __composer.k(localDensity) as R0.b_2
                    val layoutDirection = __composer.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                    val viewConfiguration = __composer.k(androidx.compose.ui.platform.Z_2.p) as F0_2
                    val nodeFactory = y0.k_2.b
                    val materialized = q5.a_2.j(modifier3)
                    // If the composer's a field is not an S.a_2, S.F_2.D() runs and the branch
                    // ends with a NullPointerException.
                    if (__composer.a !is S.a_2) {
                        S.F_2.D()
                        throw NullPointerException()
                    }
                    __composer.Y()
                    // When L is true the node factory is passed to l; otherwise j0() is called.
                    // Either way x is then cleared.
                    if (__composer.L) {
                        __composer.l(nodeFactory)
                    } else {
                        __composer.j0()
                    }
                    __composer.x = false
                    // Measure policy, density, layout direction and view configuration are stored
                    // through K under their y0.k_2 keys, in this order.
                    S.F_2.K(__composer, measurePolicy, y0.k_2.e)
                    S.F_2.K(__composer, columnDensity, y0.k_2.d)
                    S.F_2.K(__composer, layoutDirection, y0.k_2.f)
                    S.F_2.K(__composer, viewConfiguration, y0.k_2.g)
                    __composer.p()
                    A.c_2.u(0, materialized, x0_2(__composer), __composer, 2058660585)
                    (dataD as o9.l).invoke(A.H_2.a, __composer, (changed and 0x70) or 6)
                    d2.a_2.t(__composer, false, true, false, false)

                    // dataD gets the column scope with flags (changed and 0x70) or 6. For example,
                    // changed 0x30 gives 0x36.
                    val arrowPainter = app.compose.ComposeHelpers.C0(__composer, 2131231120)
                    val modifier4 = V0.q.a(
                        A.B0_2.s(modifierBase, null, 3),
                        pair3,
                        ScreenActionLambda(n2, n3, tipPlacement, n1, n4, 8)
                    )
                    // Passes 180 when tipPlacement.c is TOP and 0 otherwise, with the arrow
                    // painted in cardColor.
                    y0_2.a(
                        arrowPainter,
                        null,
                        com.bumptech.glide.c_2.c0(modifier4, if (tipPlacement.c == r4.x_2.TOP) 180.0f else 0.0f),
                        cardColor,
                        __composer, 3128, 0
                    )
                    __composer.q(false)
                    if (row.b != __composerCount) {
                        (dataB as Function0<*>).invoke()
                    }
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as Composer
                // This is the same skip test as the other layout kinds, written as a plain
                // comparison with 2.
                if (((flagsArg as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    S.z_2.a
                    // The spec factory is built from animationSpec (dataB) and invoked below with
                    // transition.c() to get the spec.
                    val specFactory = G.j_2(16, dataB as v.z_2)
                    val __composer = composer as S.y_2
                    __composer.V(-1338768149)
                    val floatConverter = o0_2.b(kotlin.jvm.internal.k_2.a)
                    __composer.V(-142660079)
                    val transition = dataA as j0_2
                    // i4 is 1 when transition.b() equals the target dataC, and 0 otherwise; i5
                    // applies the same test to c.value. For example, b() = A, c.value = B and
                    // dataC = B give 0 and then 1.
                    val isVisible = transition.b()
                    __composer.V(-438678252)
                    val i4 = if (isVisible == dataC) 1.0f else 0.0f
                    __composer.q(false)
                    val isVisible2 = transition.c.value
                    __composer.V(-438678252)
                    val i5 = if (isVisible2 == dataC) 1.0f else 0.0f
                    __composer.q(false)
                    // X_2.l animates between i4 and i5 under the label "FloatAnimation", using the
                    // float converter.
                    val f3 = X_2.l(
                        transition,
                        i4,
                        i5,
                        specFactory.invoke(transition.c(), composer, 0) as v.z_2,
                        floatConverter,
                        "FloatAnimation",
                        composer
                    )
                    __composer.q(false)
                    __composer.q(false)
                    __composer.V(1157296644)
                    val z1 = __composer.e(f3)
                    var rememberedValue = __composer.z()
                    // The block built from f3 is remembered and rebuilt only when f3 changes or
                    // nothing is stored yet. It is then applied through
                    // androidx.compose.ui.graphics.a_2.a.
                    if (z1 || rememberedValue === empty) {
                        rememberedValue = J.x0_2(f3, 3)
                        __composer.h0(rememberedValue)
                    }
                    __composer.q(false)
                    val f5 = androidx.compose.ui.graphics.a_2.a(modifierBase, rememberedValue as Function1<*, *>)

                    // Box layout node
                    __composer.V(733328855)
                    // The box's measure policy uses e0.a_2.a with false, and the node setup below
                    // mirrors the column in kind 12.
                    val measurePolicy = A.x_2.c(e0.a_2.a, false, composer)
                    __composer.V(-1323940314)
                    val density = __composer.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
                    val layoutDirection = __composer.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
                    val viewConfiguration = __composer.k(androidx.compose.ui.platform.Z_2.p) as F0_2
                    val nodeFactory = y0.k_2.b
                    val materialized = q5.a_2.j(f5)
                    if (__composer.a !is S.a_2) {
                        S.F_2.D()
                        throw NullPointerException()
                    }
                    __composer.Y()
                    if (__composer.L) {
                        __composer.l(nodeFactory)
                    } else {
                        __composer.j0()
                    }
                    __composer.x = false
                    S.F_2.K(composer, measurePolicy, y0.k_2.e)
                    S.F_2.K(composer, density, y0.k_2.d)
                    S.F_2.K(composer, layoutDirection, y0.k_2.f)
                    S.F_2.K(composer, viewConfiguration, y0.k_2.g)
                    materialized.invoke(u.k_2.e(__composer, composer, "composer", composer), composer, 0)
                    __composer.V(2058660585)
                    __composer.V(-2137368960)
                    (dataD as o9.l).invoke(dataC, composer, (changed shr 9) and 0x70)
                    d2.a_2.t(__composer, false, false, true, false)
                    __composer.q(false)
                }
                return Unit
            }
            else -> {
                // Any other kind, 14 or beyond, draws a gallery cell. It shows an image for
                // item.b(), an overlay box when item.l is true, label text when item.g is
                // non-null, and an extra composable when item.h is non-null. dataD is cast only in
                // that last case.
                val composer = composerArg as Composer
                if ((((flagsArg as Number).toInt() and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val row = dataA as V0.q
                    val __composerCount = row.b
                    row.i()

                    val __composer = composer as S.y_2
                    __composer.V(1436731958)
                    val l3 = row.h()
                    val bothAxis3 = l3.b as V0.q
                    val pair = bothAxis3.g()
                    val pair2 = bothAxis3.g()
                    val pair3 = bothAxis3.g()
                    // f4 comes from row.g() rather than the nested row, and only the label uses
                    // it.
                    val f4 = row.g()
                    // The image request is built from the current Context: c takes item.b() and
                    // b(true) is set before a() produces the request.
                    val requestBuilder = O2.f_2(__composer.k(androidx.compose.ui.platform.I_2.b) as Context)
                    val item = dataC as R3.a_2
                    requestBuilder.c = item.b()
                    requestBuilder.b(true)
                    E2.q.a(
                        requestBuilder.a(),
                        "",
                        V0.q.a(A.B0_2.g(modifierBase), pair, u4.j_2.b),
                        null,
                        null,
                        null,
                        w0.i_2.a,
                        0.0f,
                        null,
                        0,
                        __composer,
                        1572920
                    )
                    __composer.V(1016191819)
                    if (item.l) {
                        val modifier = V0.q.a(A.B0_2.g(modifierBase), pair2, u4.j_2.c)
                        S.z_2.a
                        // The overlay colour applies 0.4f via j0.r_2.b to the theme's h() colour,
                        // drawn on defaultShape.
                        A.x_2.a(
                            q5.b_2.d(
                                modifier,
                                j0.r_2.b(0.4f, (__composer.k(L.B_2.a) as L.z_2).h()),
                                defaultShape
                            ),
                            __composer, 0
                        )
                    }
                    __composer.q(false)
                    __composer.V(1016201050)
                    val label = item.g
                    if (label != null) {
                        // The label sits through f4 with u4.j_2.d, and A.f_2.w receives 6 and 7;
                        // its text style sets size 11.
                        val modifier = A.f_2.w(V0.q.a(modifierBase, f4, u4.j_2.d), 0.0f, 0.0f, 6f, 7f, 3)
                        val textColor = T4.a_2.a
                        S.z_2.a
                        Y2_2.b(
                            label,
                            modifier,
                            textColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            E0.D_2.a(
                                (__composer.k(b3_2.a) as a3_2).m,
                                0L,
                                u9.H_2.L(11),
                                null,
                                null,
                                null,
                                null,
                                4194301
                            ),
                            __composer, 384, 0, 65528
                        )
                    }
                    __composer.q(false)
                    val value = item.h
                    __composer.V(1016215368)
                    if (value != null) {
                        val modifier = A.f_2.s(V0.q.a(modifierBase, pair3, u4.j_2.e), 8f)
                        // The flags passed are (changed shr 12) and 0xe. For example, changed
                        // 0x6000 gives 6.
                        app.calendar3.GalleryUiKt.l(
                            dataD as y4.c_2,
                            value,
                            modifier,
                            __composer,
                            (changed shr 12) and 0xe
                        )
                    }
                    __composer.q(false)
                    __composer.q(false)
                    if (row.b != __composerCount) {
                        (dataB as Function0<*>).invoke()
                    }
                }
                return Unit
            }
        }
    }
}
