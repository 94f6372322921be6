/*
 * Implements a single Function2 whose ten branches, picked by kind, serve different callers: kinds
 * 0 and 1 split a bounded width into cumulative column edges, kind 3 resolves a threshold between
 * the results for two offsets, and the rest emit composable content. The three constructor values
 * are cast anew on each call, so a kind only works with values of the types its branch expects.
 * Composable branches first test p2's bits together with x() and call only P() when both hold;
 * otherwise they emit content, and any group opened with V is closed with q(false) in nested
 * order.
 */
package app.ui.lambdas

import app.calendar.CalendarState
import app.ui.AvatarSize
import app.ui.DispatchLambda
import app.components.OptionSelectHandler
import app.entries.TextStyle2
import app.invite.ConstrainBlock
import app.main.AccountVisibilityState
import app.main.DialogActionHandler
import app.main.MainViewModel
import app.main.StateToggleAction
import app.options.MenuOption
import app.options.OptionComposables
import app.paywall2.ConstraintLambda
import app.paywall2.PaywallComposablesKt
import app.theme.ColorTokens
import app.ui.LoadingSpinner
import app.ui.dialog.DialogButton
import app.ui.dialog.DialogUtils
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.Z_2
import java.time.LocalDate

// Function2 whose behaviour is chosen by `kind`; the three values are read differently per kind.
class LazyGridLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 change meaning with kind: kinds 0 and 1 receive a density and a constraints
     * wrapper, kind 3 receives two numeric offsets, and every other kind receives a Composer and
     * an integer of changed bits. The result is the column edges, whatever the threshold's a
     * returns, or Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These three are read on every call whatever the kind: ltr feeds the padding sums of
        // kinds 0 and 1, modifierCompanion starts most modifier chains, and empty is compared by
        // identity against slots read with z().
        val ltr = R0.j_2.Ltr
        val modifierCompanion = e0.i_2.a
        val empty = S.l.a
        return when (kind) {
            // Cumulative column widths of a grid with a fixed column count
            0 -> {
                // For kinds 0 and 1, first holds the content padding, third the spacing source,
                // and second (kind 0 only) the column count.
                val density = p1 as R0.b_2
                val constraints = (p2 as R0.a_2).a
                val crossAxisAvailable = R0.a_2.h(constraints)
                // An unbounded width arrives as Int.MAX_VALUE and is rejected before any
                // arithmetic, so the grid must sit inside a parent that bounds its width.
                if (crossAxisAvailable == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")
                }
                val s = first as PaddingValues
                // The two padding values read from s under ltr are summed, and their j1 result is
                // what the available width loses.
                val h0 = A.f_2.h(s, ltr) + A.f_2.i(s, ltr)
                val preShrinkAvailable = crossAxisAvailable - density.j1(h0)
                val spacing = density.j1((third as A.i_2).a())
                val columns = (second as ColumnLayouts).count
                // Spacing only falls between columns, so n columns lose n-1 gaps. Example:
                // preShrinkAvailable 104, spacing 5 and 3 columns give adjusted 94, base 31 and
                // remainder 1.
                val adjusted = preShrinkAvailable - spacing * (columns - 1)
                val base = adjusted / columns
                val remainder = adjusted % columns
                // Leftover pixels go one each to the first remainder columns, then a running sum
                // turns widths into right edges that exclude spacing: [32, 31, 31] becomes [32,
                // 63, 94]. For non-negative adjusted, the last edge equals adjusted.
                MutableList(columns) { i -> if (i < remainder) base + 1 else base }.apply {
                    for (i in 1 until size) {
                        this[i] += this[i - 1]
                    }
                }
            }
            // Cumulative column widths of a staggered grid with three columns
            1 -> {
                val density = p1 as R0.b_2
                val constraints = (p2 as R0.a_2).a
                val crossAxisAvailable = R0.a_2.h(constraints)
                if (crossAxisAvailable == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }
                val s = first as PaddingValues
                val h0 = A.f_2.h(s, ltr) + A.f_2.i(s, ltr)
                val preShrinkAvailable = crossAxisAvailable - density.j1(h0)
                val spacing = density.j1((third as A.i_2).a())
                // Same split as kind 0 with the column count fixed at three, so exactly two
                // spacings are removed.
                val adjusted = preShrinkAvailable - spacing * (3 - 1)
                val base = adjusted / 3
                val remainder = adjusted % 3
                // The widths are copied into an IntArray before the running sum, so this kind
                // returns an IntArray where kind 0 returns a MutableList; each caller must expect
                // the matching type.
                MutableList(3) { i -> if (i < remainder) base + 1 else base }.let { list ->
                    IntArray(list.size) { list[it] }.apply {
                        for (i in 1 until list.size) {
                            this[i] += this[i - 1]
                        }
                    }
                }
            }
            // Dialog with a title and a dismiss button
            2 -> {
                // Here first is the prebuilt E0.f_2 handed straight to ShowDialog, second the
                // AccountVisibilityState and third the MainViewModel.
                val composer = p1 as Composer
                // When p2 masked with 0xb equals 2 and x() is true, only P() runs and nothing is
                // emitted; otherwise the dialog is built. The other composable kinds repeat this
                // test.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val state = second as AccountVisibilityState
                    val viewModel = third as MainViewModel
                    // Both handlers share the same state and view model and differ only by the
                    // number passed: 1 for the handler given as onConfirm, 2 for the one wired to
                    // the dismiss button.
                    val onConfirm = DialogActionHandler(state, viewModel, 1)
                    val title = u9.H_2.h0(composer, 2131887149)
                    // The title string goes through E0.f_2 with 6 and null before use, while first
                    // must already be an E0.f_2 and is passed unchanged.
                    val titleText = E0.f_2(6, title, null)
                    val onDismiss = DialogActionHandler(state, viewModel, 2)
                    val dismissButton = DialogButton(2131887148, true, onDismiss)
                    DialogUtils.ShowDialog(
                        onConfirm,
                        null,
                        first as E0.f_2,
                        titleText,
                        dismissButton,
                        null,
                        composer,
                        196656,
                    )
                }
                Unit
            }
            // Threshold between the states anchored at two offsets
            3 -> {
                // For this kind, first maps offsets for W_2.d, second picks a threshold from the
                // pair of results, and third is handed to that threshold.
                val x = (p1 as Number).toFloat()
                val y = (p2 as Number).toFloat()
                val offsetMap = first as Map<*, *>
                // Both offsets go through W_2.d with the same map, and the two results are passed
                // to thresholds as an ordered pair, x's result first.
                val fromState = kotlin.collections.W_2.d(x, offsetMap)
                val toState = kotlin.collections.W_2.d(y, offsetMap)
                @Suppress("UNCHECKED_CAST")
                val thresholds = second as Function2<Any?, Any?, Any?>
                val threshold = thresholds.invoke(fromState, toState) as L.Z2_2
                // Whatever a returns for the threshold, given third, x and y, becomes invoke's
                // result without conversion; third is cast to R0.b_2, the type kinds 0 and 1
                // receive as p1.
                threshold.a(third as R0.b_2, x, y)
            }
            // ConstraintLayout content with an icon, a title and an optional badge
            4 -> {
                // Here first is the scope state, second a Function0 run only when b changed, and
                // third the TextStyle2 entry being drawn.
                val composer = p1 as Composer
                // The xor form is zero exactly when the masked bits equal 2, so this test is the
                // same as the one in kind 2.
                if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val scopeState = first as V0.q
                    // scope must be captured before i() runs, because the comparison at the end
                    // relies on the value of b from before composition.
                    val scope = scopeState.b
                    scopeState.i()
                    val composerImpl = composer as S.y_2
                    // Group 106111534 opened here is closed by the second q(false) after the badge
                    // group.
                    composerImpl.V(106111534)
                    // g() is called three times in a fixed order: the first result places the
                    // icon, the second the app name, the third the badge, so reordering these
                    // calls swaps the references between elements.
                    val iconRef = scopeState.g()
                    val textRef = scopeState.g()
                    val badgeRef = scopeState.g()
                    val packageEntry = third as TextStyle2
                    val highlighted = packageEntry.highlighted
                    PaywallComposablesKt.Icon(
                        0,
                        composerImpl,
                        V0.q.a(
                            A.B0_2.l(
                                A.f_2.w(modifierCompanion, 20f, 0.0f, 0.0f, 0.0f, 14),
                                PaywallComposablesKt.HeightIcon,
                            ),
                            iconRef,
                            ConstraintLambda.iconConstraints,
                        ),
                        highlighted,
                    )
                    val appName = u9.H_2.h0(composerImpl, packageEntry.titleRes)
                    // Falls back to the default icons whenever the override chain yields null.
                    val icon = packageEntry.overrideIcons?.icon ?: packageEntry.defaultIcons.icon
                    composerImpl.V(419084358)
                    val changed = composerImpl.e(iconRef)
                    var cached = composerImpl.z()
                    // The text's constrain block is rebuilt only when e(iconRef) is true or z()
                    // returns the empty marker, and is then stored with h0; otherwise the stored
                    // block is reused, keeping the text tied to the current iconRef.
                    if (changed || cached === empty) {
                        cached = ConstrainBlock(iconRef, 2)
                        composerImpl.h0(cached)
                    }
                    val constrainText = cached as Function1<*, *>
                    composerImpl.q(false)
                    PaywallComposablesKt.AppName(
                        V0.q.a(modifierCompanion, textRef, constrainText),
                        appName,
                        packageEntry.style,
                        icon,
                        composerImpl,
                        0,
                    )
                    // This group is opened even when badge is null, so V and q(false) stay paired
                    // whichever way the badge test goes.
                    composerImpl.V(419090524)
                    val badge = packageEntry.badge
                    if (badge != null) {
                        PaywallComposablesKt.PackageName(
                            A.f_2.w(
                                V0.q.a(modifierCompanion, badgeRef, ConstraintLambda.badgeConstraints),
                                0.0f,
                                0.0f,
                                13f,
                                0.0f,
                                11,
                            ),
                            badge,
                            composerImpl,
                            0,
                        )
                    }
                    // The first q(false) closes group 419090524 and the second closes 106111534;
                    // dropping either leaves a group open.
                    composerImpl.q(false)
                    composerImpl.q(false)
                    // The helpers changed while composing, so notify the caller
                    if (scopeState.b != scope) {
                        (second as Function0<*>).invoke()
                    }
                }
                Unit
            }
            // Button whose label depends on whether the count is positive
            5 -> {
                // Here first is a nullable count, second the item list and third the A.L0_2
                // handler used on click.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val count = first as Int?
                    val labelRes = if (count != null && count > 0) 2131887030 else 2131887084
                    val onSelect = third as A.L0_2
                    val items = second as List<*>
                    // The DispatchLambda over items and onSelect is created anew on each
                    // composition, unlike the callbacks cached in kinds 4, 6 and the default
                    // branch.
                    LoadingSpinner.Content(
                        DispatchLambda(items, onSelect),
                        A.B0_2.g(modifierCompanion),
                        I.g_2.c(12),
                        2131230878,
                        u9.H_2.h0(composer, labelRes),
                        E0.D_2.a(
                            ((composer as S.y_2).k(L.b3_2.a) as L.a3_2).b,
                            0L,
                            u9.H_2.L(18),
                            null,
                            null,
                            null,
                            null,
                            4194301,
                        ),
                        composer,
                        3120,
                        0,
                    )
                }
                Unit
            }
            // Row of options with option and title callbacks
            6 -> {
                // Here first is the option list, second the option action and third the holder
                // used for the title callback.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val composerImpl = composer as S.y_2
                    // Each cached callback is looked up inside its own group, opened with V and
                    // closed with q(false) right after, and is rebuilt only when e reports its
                    // input changed or z() returns the empty marker.
                    composerImpl.V(-1129509129)
                    val onOptionClick = (second as Function1<*, *>).let { action ->
                        val changed = composerImpl.e(action)
                        composerImpl.z().let {
                            if (changed || it === empty) {
                                val newValue = A.k0_2(action as OptionSelectHandler, 5)
                                composerImpl.h0(newValue)
                                newValue
                            } else {
                                it
                            }
                        }
                    } as Function1<*, *>
                    composerImpl.q(false)
                    composerImpl.V(-1129503170)
                    // The title callback follows the same rule, keyed on the holder in third and
                    // built as StateToggleAction with 6.
                    val onTitleEdit = (third as S.c0_2).let { holder ->
                        val changed = composerImpl.e(holder)
                        composerImpl.z().let {
                            if (changed || it === empty) {
                                val newValue = StateToggleAction(holder, 6)
                                composerImpl.h0(newValue)
                                newValue
                            } else {
                                it
                            }
                        }
                    } as Function0<*>
                    composerImpl.q(false)
                    OptionComposables.OptionsRow(
                        first as List<*>,
                        onOptionClick,
                        onTitleEdit,
                        composerImpl,
                        8,
                    )
                }
                Unit
            }
            // Invokes a composable by class and method name
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val args = third as Array<*>
                    // first names the class and second the method; the elements of third are
                    // spread into the call's vararg in array order, so an empty array adds no
                    // arguments.
                    Q0.a_2.c(first as String, second as String, composer, *args)
                }
                Unit
            }
            // Clickable day cell of a calendar
            8 -> {
                // Here first is the date callback, second the LocalDate of this cell and third the
                // CalendarState.
                val composer = p1 as Composer
                if ((((p2 as Number).toInt() and 0xb) xor 2) == 0 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val expandedState = third as CalendarState
                    val onDateClick = first as Function1<*, *>
                    val date = second as LocalDate
                    // The click block captures onDateClick, date and expandedState, so each cell's
                    // click refers to its own date.
                    val clickModifier = r0.e_2.f(
                        modifierCompanion,
                        false,
                        ComposableBlock(onDateClick, date, expandedState, 8),
                        7,
                    )
                    val alignment = e0.a_2.e
                    val composerImpl = composer as S.y_2
                    composerImpl.V(-1990474327)
                    val measurePolicy = A.x_2.c(alignment, false, composerImpl)
                    composerImpl.V(1376089394)
                    // These locals are read in the same order that the K calls below consume them,
                    // after the measure policy: density, layout direction, view configuration.
                    val density = composerImpl.k(Z_2.e) as R0.b_2
                    val layoutDirection = composerImpl.k(Z_2.k) as R0.j_2
                    val viewConfiguration = composerImpl.k(Z_2.p) as F0_2
                    val nodeFactory = y0.k_2.b
                    val content = q5.a_2.j(clickModifier)
                    // Emits the layout node of the box
                    if (composerImpl.a !is S.a_2) {
                        S.F_2.D()
                    }
                    composerImpl.Y()
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    // Each K call pairs one value read above with a y0.k_2 field, and the same
                    // four pairings recur for every box emitted in the default branch.
                    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
                    S.F_2.K(composerImpl, density, y0.k_2.d)
                    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
                    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
                    composerImpl.p()
                    A.c_2.u(0, content, S.x0_2(composerImpl), composerImpl, 2058660585)
                    composerImpl.V(-1253629305)
                    // The cell's only text is the day of month as a plain decimal string, so the
                    // seventh shows "7" without a leading zero.
                    L.Y2_2.d(
                        date.dayOfMonth.toString(),
                        null,
                        0L,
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
                        null,
                        null,
                        composerImpl,
                        0,
                        0,
                        65534,
                    )
                    d2.a_2.t(composerImpl, false, false, true, false)
                    composerImpl.q(false)
                }
                Unit
            }
            // Dismissable card listing options separated by dividers
            else -> {
                // Any kind outside 0 to 8, negative values included, lands here; first is the
                // dismiss callback, second the MenuOption list and third the select callback.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as S.y_2).x()) {
                    (composer as S.y_2).P()
                } else {
                    val modifier = A.B0_2.g(modifierCompanion)
                    val onDismiss = first as Function0<*>
                    // onDismiss is attached to the outer box through withDismiss and is also
                    // captured in every option callback below.
                    val dismissModifier = OptionComposables.withDismiss(modifier, onDismiss)
                    val outerAlignment = e0.a_2.c
                    val composerImpl = composer as S.y_2

                    // Outer box
                    composerImpl.V(733328855)
                    val outerPolicy = A.x_2.c(outerAlignment, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val densityLocal = Z_2.e
                    val outerDensity = composerImpl.k(densityLocal) as R0.b_2
                    val layoutDirectionLocal = Z_2.k
                    val outerLayoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                    val viewConfigurationLocal = Z_2.p
                    val outerViewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                    val nodeFactory = y0.k_2.b
                    val outerContent = q5.a_2.j(dismissModifier)
                    // validApplier is computed once and reused for the card and the column, since
                    // all three nodes are emitted through the same composer.
                    val validApplier = composerImpl.a is S.a_2
                    if (!validApplier) {
                        S.F_2.D()
                    }
                    composerImpl.Y()
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    val setMeasurePolicy = y0.k_2.e
                    S.F_2.K(composerImpl, outerPolicy, setMeasurePolicy)
                    val setDensity = y0.k_2.d
                    S.F_2.K(composerImpl, outerDensity, setDensity)
                    val setLayoutDirection = y0.k_2.f
                    S.F_2.K(composerImpl, outerLayoutDirection, setLayoutDirection)
                    val setViewConfiguration = y0.k_2.g
                    S.F_2.K(composerImpl, outerViewConfiguration, setViewConfiguration)
                    composerImpl.p()
                    A.c_2.u(0, outerContent, S.x0_2(composerImpl), composerImpl, 2058660585)

                    // Clipped card below the avatar
                    val horizontalPadding = 8f
                    // The card's second padding value is avatarSize minus dividerThickness; if
                    // AvatarSize.size were 40f, the four values passed would be 8f, 39f, 8f and
                    // 0f.
                    val avatarSize = AvatarSize.size
                    val dividerThickness = 1f
                    val cardModifier = android.support.v4.media.session.b_2.t(
                        A.f_2.w(
                            modifierCompanion,
                            horizontalPadding,
                            avatarSize - dividerThickness,
                            horizontalPadding,
                            0.0f,
                            8,
                        ),
                        I.g_2.c(13),
                    )
                    composerImpl.V(733328855)
                    // The card box uses alignment e0.a_2.a where the outer box used e0.a_2.c;
                    // otherwise the two emissions follow the same sequence.
                    val cardPolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
                    composerImpl.V(-1323940314)
                    val cardDensity = composerImpl.k(densityLocal) as R0.b_2
                    val cardLayoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                    val cardViewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                    val cardContent = q5.a_2.j(cardModifier)
                    if (!validApplier) {
                        S.F_2.D()
                    }
                    composerImpl.Y()
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    S.F_2.K(composerImpl, cardPolicy, setMeasurePolicy)
                    S.F_2.K(composerImpl, cardDensity, setDensity)
                    S.F_2.K(composerImpl, cardLayoutDirection, setLayoutDirection)
                    S.F_2.K(composerImpl, cardViewConfiguration, setViewConfiguration)
                    composerImpl.p()
                    A.c_2.u(0, cardContent, S.x0_2(composerImpl), composerImpl, 2058660585)

                    // Column of options
                    val columnModifier = A.f_2.D(modifierCompanion, A.e0_2.Max)
                    composerImpl.V(-483455358)
                    val columnPolicy = A.F_2.a(A.n_2.c, e0.a_2.l, composerImpl)
                    composerImpl.V(-1323940314)
                    val columnDensity = composerImpl.k(densityLocal) as R0.b_2
                    val columnLayoutDirection = composerImpl.k(layoutDirectionLocal) as R0.j_2
                    val columnViewConfiguration = composerImpl.k(viewConfigurationLocal) as F0_2
                    val columnContent = q5.a_2.j(columnModifier)
                    if (!validApplier) {
                        S.F_2.D()
                    }
                    composerImpl.Y()
                    if (composerImpl.L) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    composerImpl.x = false
                    S.F_2.K(composerImpl, columnPolicy, setMeasurePolicy)
                    S.F_2.K(composerImpl, columnDensity, setDensity)
                    S.F_2.K(composerImpl, columnLayoutDirection, setLayoutDirection)
                    S.F_2.K(composerImpl, columnViewConfiguration, setViewConfiguration)
                    composerImpl.p()
                    A.c_2.u(0, columnContent, S.x0_2(composerImpl), composerImpl, 2058660585)
                    val options = second as List<*>
                    // Options appear in list order; an empty list still emits the column, with no
                    // items and no dividers.
                    options.forEachIndexed { index, option ->
                        val item = option as MenuOption
                        composerImpl.V(334419782)
                        val dismissChanged = composerImpl.e(onDismiss)
                        val onSelect = third as Function1<*, *>
                        // The checks are joined with the non-short-circuit or, so e() runs for
                        // onDismiss, onSelect and item on every pass; a || chain would skip the
                        // later calls once one returned true.
                        val changed = dismissChanged or composerImpl.e(onSelect) or composerImpl.e(item)
                        var cached = composerImpl.z()
                        if (changed || cached === empty) {
                            // The cached callback captures onDismiss, onSelect and this item
                            // together, so each option's callback is rebuilt whenever any of the
                            // three changed.
                            cached = A.l0_2(onDismiss, onSelect, item, 23)
                            composerImpl.h0(cached)
                        }
                        val LambdaOnCall = cached as Function1<*, *>
                        composerImpl.q(false)
                        OptionComposables.OptionItem(item, LambdaOnCall, composerImpl, 0)

                        // This group is opened and closed for every option, the last included, so
                        // V and q(false) stay paired whether or not a divider is drawn.
                        composerImpl.V(1902090288)
                        // Divider between options, none after the last one
                        if (index + 1 != options.size) {
                            // With three options the test passes for indexes 0 and 1, giving two
                            // dividers; a single option gets none. The divider uses the same
                            // dividerThickness that was subtracted from the card's padding.
                            A.x_2.a(
                                q5.b_2.d(
                                    A.B0_2.i(A.B0_2.h(modifierCompanion, 1.0f), dividerThickness),
                                    ColorTokens.divider,
                                    j0.G_2.a,
                                ),
                                composerImpl,
                                0,
                            )
                        }
                        composerImpl.q(false)
                    }
                    // Three identical closing calls, one for each of the nested column, card and
                    // outer box opened above.
                    d2.a_2.t(composerImpl, false, true, false, false)
                    d2.a_2.t(composerImpl, false, true, false, false)
                    d2.a_2.t(composerImpl, false, true, false, false)
                }
                Unit
            }
        }
    }
}
