/*
 * Emits one of two item layouts into a composer, picked by kind. Only the two public constructors
 * set kind: the one taking text and style yields 0, and the one taking onClick and a Q4.e_2 yields
 * 1. Each branch builds nested layout nodes by hand with the same fixed call sequence per node and
 * closes each node with a d2.a_2.t call. selected picks images and colours, while showIcon adds an
 * extra icon in kind 0 and a badge in kind 1.
 */
package app.whatsnew

import A.B0_2
import A.h0_2
import A.w0_2
import L.Y2_2
import L.a3_2
import L.b3_2
import L.y0_2
import S.F_2
import S.x0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.Z_2
import androidx.compose.ui.platform.m0_2
import u9.H_2

// Kind 0: image button with a label row; kind 1: clickable row with icon, badge, label and chevron.
class WhatsNewItemContent : Function2<Composer, Int, Unit> {

    private val kind: Int
    private val selected: Boolean
    private val showIcon: Boolean
    /**
     * Holds the label String for kind 0 and the click lambda for kind 1; invoke casts it to match.
     */
    private val payload: Any
    /**
     * Holds an E0.D_2 style for kind 0 and a Q4.e_2 for kind 1; the a field of the Q4.e_2 goes to
     * p7.d_2.C0 and its b field to H_2.h0.
     */
    private val content: Any

    constructor(
        onClick: () -> Unit,
        content: Q4.e_2,
        selected: Boolean,
        showIcon: Boolean
    ) : this(1, selected, showIcon, onClick, content)

    constructor(
        selected: Boolean,
        showIcon: Boolean,
        text: String,
        style: E0.D_2
    ) : this(0, selected, showIcon, text, style)

    /**
     * Both public constructors delegate here, so kind alone tells invoke which types payload and
     * content hold. A new kind would need its own branch and casts in invoke.
     */
    private constructor(kind: Int, selected: Boolean, showIcon: Boolean, payload: Any, content: Any) {
        this.kind = kind
        this.selected = selected
        this.showIcon = showIcon
        this.payload = payload
        this.content = content
    }

    override operator fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) {
            // If changed masked with 0xb is 2 and x() returns true, P() is the only call made;
            // kind 1 uses the same rule.
            if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
                composer.P()
            } else {
                // selected picks which of two drawable resources is loaded, and this image is
                // emitted before the box below opens.
                val painter = p7.d_2.C0(composer, if (selected) 2131230870 else 2131230871)
                val contentScale = w0.i_2.a
                val baseModifier = e0.i_2.a
                r4.q.b(
                    painter,
                    null,
                    B0_2.g(baseModifier),
                    null,
                    contentScale,
                    0.0f,
                    null,
                    composer,
                    25016,
                    104
                )
                // B0_2.g(baseModifier) is built a second time here for the box, separate from the
                // one passed to r4.q.b.
                val modifier = B0_2.g(baseModifier)
                val composerImpl = composer as S.y_2

                // Box node around the content row
                composerImpl.V(733328855)
                // alignedBox, built by A.x_2.c from e0.a_2.a, becomes the box's measure policy
                // through the first F_2.K call below.
                val alignedBox = A.x_2.c(e0.a_2.a, false, composerImpl)
                composerImpl.V(-1323940314)
                val densityLocal = Z_2.e
                val density = composerImpl.k(densityLocal) as R0.b_2
                val layoutDirectionLocal = Z_2.k
                val layoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                val viewConfigurationLocal = Z_2.p
                val viewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                val nodeFactory = y0.k_2.b
                val boxContent = q5.a_2.j(modifier)
                // validApplier is computed once and reused for the nested row. If composerImpl.a
                // is not an S.a_2, F_2.D() is called before the node is opened.
                val validApplier = composerImpl.a is S.a_2
                if (!validApplier) {
                    F_2.D()
                }
                composerImpl.Y()
                // When L is true, l is called with the y0.k_2.b factory, otherwise j0(). x is then
                // set to false and the four F_2.K setters follow; every node in this file repeats
                // this exact order.
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                val setMeasurePolicy = y0.k_2.e
                F_2.K(composerImpl, alignedBox, setMeasurePolicy)
                val setDensity = y0.k_2.d
                F_2.K(composerImpl, density, setDensity)
                val setLayoutDirection = y0.k_2.f
                F_2.K(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = y0.k_2.g
                F_2.K(composerImpl, viewConfiguration, setViewConfiguration)
                composerImpl.p()
                // A.c_2.u runs the content captured by q5.a_2.j(modifier) with an x0_2 wrapper
                // around the composer. The row below is emitted before either matching d2.a_2.t
                // call, so it nests inside this box.
                A.c_2.u(0, boxContent, x0_2(composerImpl), composerImpl, 2058660585)

                val layoutModifier = A.f_2.u(baseModifier, 16f, 0.0f, 2)
                val contentAlignment2 = e0.a_2.e
                // m0_2.a selects A.s_2(1, 5) when true and o_2.q otherwise. That element, with c
                // set to e0.a_2.e and d to false, is appended to a modifier given 16f in A.f_2.u's
                // first padding slot.
                val orientationModifier = if (m0_2.a) A.s_2(1, 5) else androidx.compose.ui.platform.o_2.q
                val boxSizing = layoutModifier.F(A.q(orientationModifier).apply {
                    c = contentAlignment2
                    d = false
                })
                val centerVertically = e0.a_2.j

                // Row node holding the optional icon and the label
                composerImpl.V(693286680)
                // The row is built from A.n_2.a and e0.a_2.j and reuses the box's factory and
                // setters, but reads the three locals again through k.
                val row = w0_2.a(A.n_2.a, centerVertically, composerImpl)
                composerImpl.V(-1323940314)
                val rowDensity = composerImpl.k(densityLocal) as R0.b_2
                val rowLayoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                val rowViewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                val rowContent = q5.a_2.j(boxSizing)
                if (!validApplier) {
                    F_2.D()
                }
                composerImpl.Y()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                F_2.K(composerImpl, row, setMeasurePolicy)
                F_2.K(composerImpl, rowDensity, setDensity)
                F_2.K(composerImpl, rowLayoutDirection, setLayoutDirection)
                F_2.K(composerImpl, rowViewConfiguration, setViewConfiguration)
                composerImpl.p()
                A.c_2.u(0, rowContent, x0_2(composerImpl), composerImpl, 2058660585)

                composerImpl.V(645353858)
                // The icon, sized 24f with 12f in the third padding slot, is emitted only when
                // showIcon is true; V(645353858) and q(false) bracket this step either way.
                if (showIcon) {
                    val iconModifier = B0_2.l(A.f_2.w(baseModifier, 0.0f, 0.0f, 12f, 0.0f, 11), 24f)
                    y0_2.a(p7.d_2.C0(composerImpl, 2131231057), null, iconModifier, T4.a_2.a, composerImpl, 3512, 0)
                }
                composerImpl.q(false)
                // The label gets T4.a_2.j0_3 only when r0.f_2.i returns true and the item is not
                // selected; every other case, including any selected item, uses T4.a_2.a.
                val useAlternateColor = r0.f_2.i(composerImpl) && !selected
                val color = if (useAlternateColor) T4.a_2.j0_3 else T4.a_2.a
                val style = content as E0.D_2
                Y4.j_2.x(
                    null,
                    payload as String,
                    style,
                    color,
                    0,
                    0,
                    composerImpl,
                    0
                )
                // These two d2.a_2.t calls pair with the row and then the box opened above.
                d2.a_2.t(composerImpl, false, true, false, false)
                d2.a_2.t(composerImpl, false, true, false, false)
            }
        } else {
            if ((changed and 0xb) == 2 && (composer as S.y_2).x()) {
                composer.P()
            } else {
                val baseModifier: Modifier = e0.i_2.a
                // B0_2.h at 1.0f is applied, then B0_2.i with 64f. The payload lambda and flag 7
                // are passed with it to r0.e_2.f, and that result is what the row node receives.
                val fillModifier = B0_2.i(B0_2.h(baseModifier, 1.0f), 64f)
                @Suppress("UNCHECKED_CAST")
                val click = r0.e_2.f(
                    fillModifier,
                    false,
                    payload as () -> Unit,
                    7
                )
                val centerVertically = e0.a_2.j
                val composerImpl = composer as S.y_2

                // Row node for the whole item
                composerImpl.V(693286680)
                val row = w0_2.a(A.n_2.a, centerVertically, composerImpl)
                composerImpl.V(-1323940314)
                val densityLocal = Z_2.e
                val density = composerImpl.k(densityLocal) as R0.b_2
                val layoutDirectionLocal = Z_2.k
                val layoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                val viewConfigurationLocal = Z_2.p
                val viewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                val nodeFactory = y0.k_2.b
                val rowContent = q5.a_2.j(click)
                // As in kind 0, validApplier is evaluated once here and checked again for the
                // inner box.
                val validApplier = composerImpl.a is S.a_2
                if (!validApplier) {
                    F_2.D()
                }
                composerImpl.Y()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                val setMeasurePolicy = y0.k_2.e
                F_2.K(composerImpl, row, setMeasurePolicy)
                val setDensity = y0.k_2.d
                F_2.K(composerImpl, density, setDensity)
                val setLayoutDirection = y0.k_2.f
                F_2.K(composerImpl, layoutDirection, setLayoutDirection)
                val setViewConfiguration = y0.k_2.g
                F_2.K(composerImpl, viewConfiguration, setViewConfiguration)
                composerImpl.p()
                A.c_2.u(0, rowContent, x0_2(composerImpl), composerImpl, 2058660585)

                val horizontalPadding = 16f
                val padding = A.f_2.w(baseModifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                val iconSize = 32f
                // 16f goes into the first and third padding slots, then 32f is passed to both
                // B0_2.o and B0_2.i to size the icon box.
                val sized = B0_2.i(B0_2.o(padding, iconSize), iconSize)

                // Box node holding the icon and the optional badge
                composerImpl.V(733328855)
                // This box is nested in the row and holds the icon and the optional badge. The
                // d2.a_2.t call after the badge pairs with it.
                val alignedBox = A.x_2.c(e0.a_2.a, false, composerImpl)
                composerImpl.V(-1323940314)
                val boxDensity = composerImpl.k(densityLocal) as R0.b_2
                val boxLayoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                val boxViewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                val boxContent = q5.a_2.j(sized)
                if (!validApplier) {
                    F_2.D()
                }
                composerImpl.Y()
                if (composerImpl.L) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                composerImpl.x = false
                F_2.K(composerImpl, alignedBox, setMeasurePolicy)
                F_2.K(composerImpl, boxDensity, setDensity)
                F_2.K(composerImpl, boxLayoutDirection, setLayoutDirection)
                F_2.K(composerImpl, boxViewConfiguration, setViewConfiguration)
                composerImpl.p()
                A.c_2.u(0, boxContent, x0_2(composerImpl), composerImpl, 2058660585)

                val boxScope = A.z_2.a
                val icon = content as Q4.e_2
                // icon.a is the resource loaded here. The tint is T4.a_2.a when selected and
                // T4.a_2.h otherwise, and the trailing image follows the same rule.
                val painter = p7.d_2.C0(composerImpl, icon.a)
                val iconModifier = boxScope.a(baseModifier, e0.a_2.e)
                val tint = if (selected) T4.a_2.a else T4.a_2.h
                y0_2.a(painter, null, iconModifier, tint, composerImpl, 56, 0)
                // In this kind showIcon controls only a 10f badge. It is placed at e0.a_2.c inside
                // the box, has 2f from A.f_2.s, and is built through q5.b_2.d with T4.a_2.f and
                // I.g_2.a.
                if (showIcon) {
                    val badgeModifier = B0_2.l(
                        q5.b_2.d(boxScope.a(A.f_2.s(baseModifier, 2f), e0.a_2.c), T4.a_2.f, I.g_2.a),
                        10f
                    )
                    A.x_2.a(badgeModifier, composerImpl, 0)
                }
                d2.a_2.t(composerImpl, false, true, false, false)

                if (!(1.0f > 0.0)) {
                    val message = androidx.appcompat.widget.l.j(
                        "invalid weight ", 1.0f,
                        "; must be greater than zero"
                    ).toString()
                    throw IllegalArgumentException(message)
                }
                // h0_2 receives 1.0f and true, plus the same m0_2.a-based choice as kind 0, here
                // with A.s_2(1, 15). The label's modifier is that element appended to
                // baseModifier.
                val row2 = h0_2(1.0f, true, if (m0_2.a) A.s_2(1, 15) else androidx.compose.ui.platform.o_2.q)
                val rowModifier = baseModifier.F(row2)
                // The text comes from icon.b through H_2.h0 and the style from the g field of the
                // b3_2.a local. The colour is T4.a_2.a when selected and T4.a_2.Y otherwise.
                val text = H_2.h0(composerImpl, icon.b)
                val style = (composerImpl.k(b3_2.a) as a3_2).g
                val textColor = if (selected) T4.a_2.a else T4.a_2.Y
                Y2_2.b(
                    text,
                    rowModifier,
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
                    style,
                    composerImpl,
                    0,
                    0,
                    65528
                )
                // The trailing image follows the label inside the outer row, with 28f in the third
                // padding slot; the last d2.a_2.t call pairs with that row.
                val padding2 = A.f_2.w(baseModifier, 0.0f, 0.0f, 28f, 0.0f, 11)
                val tint2 = if (selected) T4.a_2.a else T4.a_2.h
                y0_2.a(p7.d_2.C0(composerImpl, 2131231107), null, padding2, tint2, composerImpl, 440, 0)
                d2.a_2.t(composerImpl, false, true, false, false)
            }
        }
    }
}
