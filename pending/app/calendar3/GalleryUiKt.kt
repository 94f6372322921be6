/*
 * Builds the calendar screen and the gallery picker as Compose UI functions, and supplies float
 * animation and scroll helpers used elsewhere. GalleryScreen and GalleryPickerScreen each remember
 * a coroutine scope and boolean visibility states, hand them to a side-effect handler bound to the
 * view model, and pass the same state objects down to CalendarContent or GalleryPickerContent,
 * which place dialogs, popups, top bars and buttons. The button, tab, header, top bar, indicator
 * and title composables build a dirty mask from their changed argument and skip their body when
 * every argument reads unchanged. Every composable here ends by registering a lambda that calls
 * itself again with bit 0 of changed set. The animation helpers build an animation and hand it to
 * runAnimation, which calls doAnimationFrame once per frame until the frame scope's i flag turns
 * false, while copyAnimationState mirrors each frame into the caller's v.l state.
 */
package app.calendar3

import A.B0_2
import A.w0_2
import A4.L0_2
import A4.P0_2
import L.Y2_2
import L.Z0_2
import L.a3_2
import L.b3_2
import L.y0_2
import S.x0_2
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.F0_2
import app.folder.Folder
import app.cropper.ui.GalleryState
import app.cropper.ui.GalleryViewModel
import app.gallery.GalleryViewModelAction
import app.gallery.SideEffectHandler as GallerySideEffectHandler
import app.multichoice.MultiChoiceMode
import app.preview.PreviewConfig
import app.preview.PreviewState
import app.preview.PreviewStateSaver
import app.selection.SelectionState
import app.selection.SelectionStates
import java.time.LocalDate
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Runs one scroll on scrollableState with w.n0_2.Default and returns whatever consumed holds after
 * c returns. The FloatRef starts at 0f and is handed to the x.f0_2 block together with value, so
 * the result stays 0f if that block stores nothing.
 */
suspend fun animateScrollStep(scrollableState: x.t0_2, value: Float): Float {
    val consumed = kotlin.jvm.internal.Ref.FloatRef()
    scrollableState.c(w.n0_2.Default, x.f0_2(consumed, value, null))
    return consumed.element
}

/**
 * Mirrors a frame scope into a v.l state: the value, the velocity vector, the finishing time, the
 * latest frame time and the running flag. doAnimationFrame calls it after every frame, so after
 * each frame the state holds that frame's values.
 */
fun v.j_2.copyAnimationState(state: v.l) {
    state.b.value = this.e.value
    val target = state.c
    val source = this.f
    // The loop is bounded by the target vector's b(); for each index below it, source.a(index) is
    // read and passed to target.e with that same index.
    val size = target.b()
    for (index in 0 until size) {
        target.e(source.a(index), index)
    }
    // state.e receives h, which doAnimationFrame sets to the frame time once the animation reports
    // finished. state.d receives g, the latest frame time; animateToTarget and runDecayAnimation
    // pass state.d as the start time when sequentialAnimation is true.
    state.e = this.h
    state.d = this.g
    // The running flag i is copied as a Boolean; runAnimation's loop stops once the scope's i
    // reads false.
    state.f = this.i.value as Boolean
}

/**
 * Hosts the calendar screen: it builds the shared scope and visibility states, wires them to the
 * view model's side effects, then emits a column holding the top bar and CalendarContent. The view
 * state comes from qa.c_2.r and is cast to CalendarViewState for the four values CalendarContent
 * needs.
 */
fun GalleryScreen(navController: V1.G_2, viewModel: CalendarViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(1828738593)
    // The coroutine scope is remembered: u.k_2.g returns the stored slot, and a new scope is built
    // from EmptyCoroutineContext only when that slot equals the S.l.a marker.
    val rememberedScope = u.k_2.g(composerImpl, 773894976, -492369756)
    val empty = S.l.a
    val scopeHolder = if (rememberedScope == empty) {
        u.k_2.d(S.F_2.A(EmptyCoroutineContext, composerImpl), composerImpl)
    } else {
        rememberedScope
    }
    composerImpl.q(false)
    // The holder is cast to S.G_2 and its a field is the scope handed to SideEffectHandler.
    val coroutineScope = (scopeHolder as S.G_2).a
    composerImpl.q(false)
    val pagerState = F.C_2.a(composerImpl, 3)
    val context = composerImpl.k(androidx.compose.ui.platform.I_2.b) as Context
    composerImpl.V(-1599019200)
    var popupSlot = composerImpl.z()
    val policy = S.Z_2.e
    // Each visibility state is created with false only while its slot reads S.l.a and is then
    // passed to h0, so later recompositions get back the same object and its current value instead
    // of a fresh false.
    if (popupSlot == empty) {
        popupSlot = S.F_2.F(false, policy)
        composerImpl.h0(popupSlot)
    }
    val popupVisibility = popupSlot as S.c0_2
    // The invite state reads its slot through u.k_2.f but follows the same create-once rule and
    // the same policy S.Z_2.e as popupVisibility.
    var inviteSlot = u.k_2.f(-1599017024, composerImpl, false)
    if (inviteSlot == empty) {
        inviteSlot = S.F_2.F(false, policy)
        composerImpl.h0(inviteSlot)
    }
    val inviteVisibility = inviteSlot as S.c0_2
    composerImpl.q(false)

    // SideEffectHandler receives both visibility states alongside the context, the navigation
    // controller, the scope and the pager state, so it holds the very objects that r4.p_2.a and
    // CalendarContent read.
    qa.c_2.s(
        viewModel,
        null,
        SideEffectHandler(context, navController, coroutineScope as La.e_2, pagerState, popupVisibility, inviteVisibility, null),
        composerImpl,
        520
    )

    val state = qa.c_2.r(viewModel, composerImpl)
    // popupVisibility is the first argument here; this call and the side-effect handler share one
    // state object.
    r4.p_2.a(popupVisibility, null, null, null, composerImpl, 6, 14)

    val modifier = B0_2.g(e0.i_2.a)
    composerImpl.V(-483455358)
    val measurePolicy = A.F_2.a(A.n_2.c, e0.a_2.l, composerImpl)
    composerImpl.V(-1323940314)
    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
    val factory = y0.k_2.b
    val content = q5.a_2.j(modifier)
    // The column node is emitted in a fixed order: a check on composerImpl.a, Y(), then l(factory)
    // when L is true or j0() otherwise, followed by four S.F_2.K calls pairing measurePolicy,
    // density, layoutDirection and viewConfiguration with their y0.k_2 fields, then p(). Every
    // layout in this file repeats this sequence.
    if (composerImpl.a !is S.a_2) {
        S.F_2.D()
    }
    composerImpl.Y()
    if (composerImpl.L) {
        composerImpl.l(factory)
    } else {
        composerImpl.j0()
    }
    composerImpl.x = false
    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
    S.F_2.K(composerImpl, density, y0.k_2.d)
    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
    composerImpl.p()
    content.invoke(x0_2(composerImpl), composerImpl, 0)
    composerImpl.V(2058660585)

    // The top bar gets E4.D_2 wrapping the navigation controller, a title read through u9.H_2.h0,
    // and content from E4.w_2 built from viewModel and state.
    Y4.G_2.a(
        E4.D_2(navController, 2),
        u9.H_2.h0(composerImpl, 2131886141),
        null,
        null,
        a.a_2.t(composerImpl, -1562639132, E4.w_2(viewModel, 8, state)),
        composerImpl,
        24576,
        12
    )
    // All four calendar fields are read from the same state.value cast to CalendarViewState;
    // inviteVisibility is forwarded so CalendarContent can pass it on to InviteDialog.
    CalendarContent(
        navController,
        viewModel,
        pagerState,
        (state.value as CalendarViewState).calendarType,
        (state.value as CalendarViewState).selectedDate,
        (state.value as CalendarViewState).scheduledHours,
        (state.value as CalendarViewState).scheduledMinutes,
        inviteVisibility,
        composerImpl,
        12615752
    )

    // When J.L_2.a returns a scope, its d field is set to a lambda that calls GalleryScreen again
    // with the same navigation controller and view model, the new composer, and changed with bit 0
    // set.
    val recomposeScope = J.L_2.a(composerImpl, false, true, false, false)
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            GalleryScreen(navController, viewModel, nextComposer, changed or 1)
        }
    }
}

/**
 * Lays out the calendar body and shows the invite dialog after it. The layout's measure policy and
 * a callback come from one call that also receives a measurer and a scope object. The function
 * owns a separate dialogVisibility state that only CalendarScreenContent receives, while
 * inviteDialogVisibility comes from GalleryScreen and drives InviteDialog.
 */
fun CalendarContent(
    navController: V1.G_2,
    viewModel: CalendarViewModel,
    calendarPagerState: F.x_2,
    calendarType: CalendarType,
    selectedDate: LocalDate,
    scheduledHours: Int,
    scheduledMinutes: Int,
    inviteDialogVisibility: S.c0_2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(833439058)
    composerImpl.V(1456762685)
    // dialogVisibility follows the create-once rule: a false state is made and passed to h0 only
    // while the slot still reads S.l.a.
    var dialogSlot = composerImpl.z()
    val empty = S.l.a
    val policy = S.Z_2.e
    if (dialogSlot == empty) {
        dialogSlot = S.F_2.F(false, policy)
        composerImpl.h0(dialogSlot)
    }
    val dialogVisibility = dialogSlot as S.c0_2
    composerImpl.q(false)

    val modifierCompanion = e0.i_2.a
    val modifier = A.f_2.o(B0_2.g(modifierCompanion))
    composerImpl.V(733328855)
    val measurePolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
    composerImpl.V(-1323940314)
    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
    val factory = y0.k_2.b
    val content = q5.a_2.j(modifier)
    if (composerImpl.a !is S.a_2) {
        S.F_2.D()
    }
    composerImpl.Y()
    if (composerImpl.L) {
        composerImpl.l(factory)
    } else {
        composerImpl.j0()
    }
    composerImpl.x = false
    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
    S.F_2.K(composerImpl, density, y0.k_2.d)
    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
    composerImpl.p()
    A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)

    val fillModifier = B0_2.g(modifierCompanion)
    composerImpl.V(-270267587)
    composerImpl.V(-3687241)
    // The measurer and the scope object are read from their slots and built by d2.a_2.f and
    // d2.a_2.e only when the slot is empty; neither is passed to h0 here.
    val measurerSlot = composerImpl.z()
    val measurerValue = if (measurerSlot == empty) d2.a_2.f(composerImpl) else measurerSlot
    composerImpl.q(false)
    val measurer = measurerValue as V0.v_2
    composerImpl.V(-3687241)
    val constraintScopeSlot = composerImpl.z()
    val constraintScopeValue = if (constraintScopeSlot == empty) d2.a_2.e(composerImpl) else constraintScopeSlot
    composerImpl.q(false)
    val constraintScope = constraintScopeValue as V0.q
    composerImpl.V(-3687241)
    // A third boolean state, created false, is handed together with the measurer and the scope
    // object to com.bumptech.glide.c_2.X.
    var remeasureSlot = composerImpl.z()
    if (remeasureSlot == empty) {
        remeasureSlot = S.F_2.F(false, policy)
        composerImpl.h0(remeasureSlot)
    }
    composerImpl.q(false)
    // X returns a pair: the first element becomes the layout's measure policy and the second, a
    // no-argument callback, is passed into CalendarScreenContent, so both come from the same
    // measurer and scope.
    val layoutPair = com.bumptech.glide.c_2.X(constraintScope, remeasureSlot as S.c0_2, measurer, composerImpl)
    val layoutPolicy = layoutPair.first as ui.layout.E_2
    @Suppress("UNCHECKED_CAST")
    val onHelpersChanged = layoutPair.second as Function0<Unit>
    // The same measurer instance feeds both the modifier through P0_2(measurer, 13) and the pair
    // from X.
    q5.a_2.a(
        hb.d_2.d0(fillModifier, false, P0_2(measurer, 13)),
        a.a_2.t(
            composerImpl,
            -819894182,
            CalendarScreenContent(
                constraintScope,
                onHelpersChanged,
                calendarPagerState,
                changed,
                calendarType,
                selectedDate,
                scheduledHours,
                scheduledMinutes,
                viewModel,
                dialogVisibility,
                navController
            )
        ),
        layoutPolicy,
        composerImpl,
        48
    )
    composerImpl.q(false)

    // InviteDialog gets inviteDialogVisibility and two CalendarViewModelAction objects that differ
    // only in their integer argument. changed shr 21 and 0xe moves the bits of the eighth
    // parameter, inviteDialogVisibility at bits 22 to 24, down to bits 1 to 3, the slot of
    // InviteDialog's first parameter.
    InviteDialog(
        inviteDialogVisibility,
        CalendarViewModelAction(viewModel, 0),
        CalendarViewModelAction(viewModel, 1),
        composerImpl,
        changed shr 21 and 0xe
    )

    // Registers a lambda that calls CalendarContent again with all eight values and bit 0 of
    // changed set.
    val recomposeScope = J.L_2.a(composerImpl, false, true, false, false)
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            CalendarContent(
                navController,
                viewModel,
                calendarPagerState,
                calendarType,
                selectedDate,
                scheduledHours,
                scheduledMinutes,
                inviteDialogVisibility,
                nextComposer,
                changed or 1
            )
        }
    }
}

/**
 * Draws one tab as a clickable box with centred text. selected picks the theme colour j() for the
 * background and f() for the text; otherwise the background is j0.r_2.i and the text uses e().
 */
fun CalendarTabButton(onClick: Ua.t_2, text: String, selected: Boolean, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(395681049)
    // Each parameter owns three bits of changed, starting at bit 1. When the caller left a
    // parameter's bits at zero, g, e or f is called on it, and true records 4, 32 or 256 while
    // false records 2, 16 or 128.
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.g(onClick)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.e(text)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(selected)) 256 else 128)
    }
    // 0x2db keeps bit 0 and the low two bits of each slot. If all three checks returned false,
    // dirty is 2 + 16 + 128 = 146, and when x() also returns true, P() runs instead of the body;
    // any argument reported different, or bit 0 set, runs the body.
    if ((dirty and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.P()
    } else {
        composerImpl.V(-1112152913)
        val backgroundColor = if (selected) (composerImpl.k(L.B_2.a) as L.z_2).j() else j0.r_2.i
        composerImpl.q(false)
        val textColor: Long
        if (selected) {
            composerImpl.V(-1112148907)
            textColor = (composerImpl.k(L.B_2.a) as L.z_2).f()
        } else {
            composerImpl.V(-1112147693)
            textColor = (composerImpl.k(L.B_2.a) as L.z_2).e()
        }
        composerImpl.q(false)
        // onClick is attached by r0.e_2.f as the outermost call, wrapped around the 108f and 32f
        // sizing, the I.g_2.c(8) shape and backgroundColor.
        val modifier = r0.e_2.f(
            q5.b_2.d(
                android.support.v4.media.session.b_2.t(B0_2.i(B0_2.o(e0.i_2.a, 108f), 32f), I.g_2.c(8)),
                backgroundColor,
                j0.G_2.a
            ),
            false,
            onClick,
            7
        )
        val center = e0.a_2.e
        composerImpl.V(733328855)
        val measurePolicy = A.x_2.c(center, false, composerImpl)
        composerImpl.V(-1323940314)
        val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
        val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
        val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
        val factory = y0.k_2.b
        val content = q5.a_2.j(modifier)
        if (composerImpl.a !is S.a_2) {
            S.F_2.D()
        }
        composerImpl.Y()
        if (composerImpl.L) {
            composerImpl.l(factory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
        S.F_2.K(composerImpl, density, y0.k_2.d)
        S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
        S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
        composerImpl.p()
        A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
        // dirty shr 3 and 0xe moves the text parameter's bits 4 to 6 into bits 1 to 3, the slot of
        // Y2_2.b's first argument, which is text.
        Y2_2.b(
            text, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            (composerImpl.k(b3_2.a) as a3_2).d,
            composerImpl, dirty shr 3 and 0xe, 0, 65530
        )
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    // Registers a lambda that redraws this tab with the same three arguments and bit 0 of changed
    // set.
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            CalendarTabButton(onClick, text, selected, nextComposer, changed or 1)
        }
    }
}

/**
 * Draws a row with one CalendarTabButton per CalendarTab entry, marking as selected the tab whose
 * position equals pagerState.k(), and giving each button a handler built from the remembered
 * scope, the pager state and that position.
 */
fun CalendarTabs(modifier: Modifier, pagerState: F.x_2, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-34507359)
    val dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.e(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    val checkedDirty = if ((changed and 0x70) == 0) {
        dirty or (if (composerImpl.e(pagerState)) 32 else 16)
    } else {
        dirty
    }
    // 0x5b covers bit 0 and the low two bits of both parameter slots; 18 is 2 + 16, both
    // parameters reported unchanged.
    if ((checkedDirty and 0x5b) == 18 && composerImpl.x()) {
        composerImpl.P()
    } else {
        // The scope is remembered as in GalleryScreen, with a new one built only when the slot
        // reads S.l.a.
        val rememberedScope = u.k_2.g(composerImpl, 773894976, -492369756)
        val scopeHolder = if (rememberedScope == S.l.a) {
            u.k_2.d(S.F_2.A(EmptyCoroutineContext, composerImpl), composerImpl)
        } else {
            rememberedScope
        }
        composerImpl.q(false)
        val coroutineScope = (scopeHolder as S.G_2).a
        composerImpl.q(false)
        // The row's background is T4.a_2.h or T4.a_2.i depending on r0.f_2.i, behind the shape
        // from I.g_2.c(8).
        val rowModifier = q5.b_2.d(
            android.support.v4.media.session.b_2.t(B0_2.s(modifier, null, 3), I.g_2.c(8)),
            if (r0.f_2.i(composerImpl)) T4.a_2.h else T4.a_2.i,
            j0.G_2.a
        )
        composerImpl.V(693286680)
        val measurePolicy = w0_2.a(A.n_2.a, e0.a_2.i, composerImpl)
        composerImpl.V(-1323940314)
        val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
        val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
        val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
        val factory = y0.k_2.b
        val content = q5.a_2.j(rowModifier)
        if (composerImpl.a !is S.a_2) {
            S.F_2.D()
        }
        composerImpl.Y()
        if (composerImpl.L) {
            composerImpl.l(factory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
        S.F_2.K(composerImpl, density, y0.k_2.d)
        S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
        S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
        composerImpl.p()
        content.invoke(x0_2(composerImpl), composerImpl, 0)
        composerImpl.V(2058660585)
        val tabs = CalendarTab.values()
        var index = 0
        // index counts positions in values() and the title is looked up with that same index, so
        // buttons follow declaration order. For example, if pagerState.k() returns 1, only the
        // second button gets selected true, and its handler is built with 1.
        for (tab in tabs) {
            val nextIndex = index + 1
            CalendarTabButton(
                Ua.t_2(coroutineScope as La.e_2, pagerState, index, 3),
                u9.H_2.h0(composerImpl, CalendarTab.values()[index].titleRes),
                pagerState.k() == index,
                composerImpl,
                0
            )
            index = nextIndex
        }
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            CalendarTabs(modifier, pagerState, nextComposer, changed or 1)
        }
    }
}

/**
 * Draws the gallery top row: the folder title, a filler weighted 1.0f, and, when showMultiChoice
 * is true, the multi-post and multi-select toggles plus an optional selection button. The defaults
 * mask marks omitted parameters: 0x20 for selectionState and 0x40 for onSelectionClicked, which
 * are then replaced by SelectionStates.none and an empty lambda.
 */
fun GalleryTopBar(
    title: String,
    onFolderClicked: P9.a_2,
    showMultiChoice: Boolean,
    multiChoiceMode: MultiChoiceMode,
    onMultiChoiceClicked: (MultiChoiceMode) -> Unit,
    selectionState: SelectionState?,
    onSelectionClicked: (() -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1431260596)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.e(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(onFolderClicked)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composerImpl.f(showMultiChoice)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composerImpl.e(multiChoiceMode)) 2048 else 1024)
    }
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composerImpl.g(onMultiChoiceClicked)) 16384 else 8192)
    }
    // A defaulted selectionState ORs 0x30000 into dirty; under the skip mask 0x2db6db only 0x10000
    // of it remains, the same value an unchanged argument leaves, so an omitted parameter does not
    // prevent skipping.
    val selectionDefault = defaults and 0x20
    var selection = selectionState
    if (selectionDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.e(selectionState)) 131072 else 65536)
    }
    val onClickDefault = defaults and 0x40
    var onClick = onSelectionClicked
    if (onClickDefault != 0) {
        // Likewise 0x180000 leaves 0x80000 under the mask, matching an unchanged
        // onSelectionClicked.
        dirty = dirty or 0x180000
    } else if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.g(onSelectionClicked)) 1048576 else 524288)
    }
    // 599186 is 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288, all seven parameters reported
    // unchanged with bit 0 clear.
    if ((dirty and 0x2db6db) == 599186 && composerImpl.x()) {
        composerImpl.P()
    } else {
        // Defaults are filled in only when the body runs. GalleryPickerContent passes defaults 96,
        // which is 0x20 or 0x40, so both values are replaced and that caller gets no selection
        // button.
        val defaultSelection = SelectionStates.none
        if (selectionDefault != 0) {
            selection = defaultSelection
        }
        if (onClickDefault != 0) {
            onClick = {}
        }
        val modifierCompanion = e0.i_2.a
        // spacing is reused for the row through A.f_2.u and for each B0_2.l gap between the
        // buttons.
        val rowModifier = B0_2.i(B0_2.h(modifierCompanion, 1.0f), 60f)
        val spacing = 16f
        val paddedModifier = A.f_2.u(rowModifier, spacing, 0.0f, 2)
        val verticalAlignment = e0.a_2.j
        composerImpl.V(693286680)
        val measurePolicy = w0_2.a(A.n_2.a, verticalAlignment, composerImpl)
        composerImpl.V(-1323940314)
        val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
        val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
        val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
        val factory = y0.k_2.b
        val content = q5.a_2.j(paddedModifier)
        if (composerImpl.a !is S.a_2) {
            S.F_2.D()
        }
        composerImpl.Y()
        if (composerImpl.L) {
            composerImpl.l(factory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
        S.F_2.K(composerImpl, density, y0.k_2.d)
        S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
        S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
        composerImpl.p()
        A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
        // dirty shl 3 and 0x70 moves title's bits 1 to 3 into bits 4 to 6, the slot FolderTitle
        // checks for its title; onFolderClicked is attached to the modifier through Y4.j_2.F.
        FolderTitle(dirty shl 3 and 0x70, composerImpl, Y4.j_2.F(modifierCompanion, onFolderClicked), title)
        if (!(1.0f > 0.0)) {
            val message = androidx.appcompat.widget.l.j("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        // The filler's weight is 1.0f with true, and its third argument depends on the
        // androidx.compose.ui.platform.m0_2.a flag.
        val weight = A.h0_2(
            1.0f,
            true,
            if (androidx.compose.ui.platform.m0_2.a) A.s_2(1, 15) else androidx.compose.ui.platform.o_2.q
        )
        modifierCompanion.F(weight)
        A.f_2.e(composerImpl, weight)
        if (showMultiChoice) {
            val isMultiPost = multiChoiceMode == MultiChoiceMode.MULTIPOST
            composerImpl.V(324595690)
            // clickChanged keeps onMultiChoiceClicked's bits; 16384 means g reported that callback
            // as different, so both remembered click lambdas are rebuilt. Otherwise the stored
            // lambdas are reused and keep the callback they were built with.
            val clickChanged = 0xe000 and dirty
            val multiPostInvalid = clickChanged == 16384
            var multiPostSlot = composerImpl.z()
            val empty = S.l.a
            if (multiPostInvalid || multiPostSlot == empty) {
                // A4.h_2 wraps the same onMultiChoiceClicked here with tag 9 and below with tag
                // 10, one per button.
                multiPostSlot = A4.h_2(onMultiChoiceClicked, 9)
                composerImpl.h0(multiPostSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val onMultiPostClick = multiPostSlot as Function0<Unit>
            composerImpl.q(false)
            MultiPostButton(null, isMultiPost, onMultiPostClick, composerImpl, 0)
            A.f_2.e(composerImpl, B0_2.l(modifierCompanion, spacing))
            val isMultiSelect = multiChoiceMode == MultiChoiceMode.MULTISELECT
            composerImpl.V(324603852)
            val multiSelectInvalid = clickChanged == 16384
            var multiSelectSlot = composerImpl.z()
            if (multiSelectInvalid || multiSelectSlot == empty) {
                multiSelectSlot = A4.h_2(onMultiChoiceClicked, 10)
                composerImpl.h0(multiSelectSlot)
            }
            @Suppress("UNCHECKED_CAST")
            val onMultiSelectClick = multiSelectSlot as Function0<Unit>
            composerImpl.q(false)
            MultiSelectButton(null, isMultiSelect, onMultiSelectClick, composerImpl, 0)
            // The selection button appears only when selection differs from SelectionStates.none.
            // Precondition: such a selection must be non-null and come with a non-null
            // onSelectionClicked, otherwise the !! throws.
            if (selection != defaultSelection) {
                A.f_2.e(composerImpl, B0_2.l(modifierCompanion, spacing))
                // dirty shr 12 and 0x380 moves onSelectionClicked's bits 19 to 21 into bits 7 to
                // 9, SelectionButton's onClick slot.
                SelectionButton(null, selection!!.isChecked(), onClick!!, composerImpl, dirty shr 12 and 0x380)
            }
        }
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    // The lambda passes the already substituted selection and onClick together with the original
    // defaults mask.
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            GalleryTopBar(
                title,
                onFolderClicked,
                showMultiChoice,
                multiChoiceMode,
                onMultiChoiceClicked,
                selection,
                onClick,
                nextComposer,
                changed or 1,
                defaults
            )
        }
    }
}

/**
 * Provides Q.v_2.a.b(Y4.j_2.a_4) through S.F_2.b to content built from onClick, folder and
 * selected. There is no skip check here, so the body runs on every call.
 */
fun FolderItem(folder: Folder, selected: Boolean, onClick: P9.a_2, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(1697104357)
    S.F_2.b(
        arrayOf<S.m0_2>(Q.v_2.a.b(Y4.j_2.a_4)),
        a.a_2.t(composerImpl, -1753549147, D.I_2(onClick, folder, selected)),
        composerImpl,
        56
    )
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            FolderItem(folder, selected, onClick, nextComposer, changed or 1)
        }
    }
}

/**
 * Hosts the gallery picker: it remembers a preview config and preview state, a coroutine scope,
 * sheetState and the posts-limit visibility state, wires them into GallerySideEffectHandler, and
 * passes them to Z0_2.a with a sheet content lambda and a main content lambda built by L0_2.
 */
fun GalleryPickerScreen(navController: V1.s_2, viewModel: GalleryViewModel, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1223554045)
    val uiState = qa.c_2.r(viewModel, composerImpl)
    val gridState = com.google.android.gms.internal.play_billing.D_2.C(composerImpl)
    composerImpl.V(-1264738296)
    composerImpl.V(-1122636702)
    composerImpl.V(1732346192)
    var configSlot = composerImpl.z()
    val empty = S.l.a
    if (configSlot == empty) {
        // PreviewConfig is created once with Int.MAX_VALUE and passed to h0, so the config used as
        // input keeps its identity across recompositions.
        configSlot = PreviewConfig(Int.MAX_VALUE)
        composerImpl.h0(configSlot)
    }
    val inputs = arrayOfNulls<Any>(1)
    val config = configSlot as PreviewConfig
    inputs[0] = config
    composerImpl.q(false)
    composerImpl.q(false)
    // previewState comes from k2.j_2.X with config as its only input, a PreviewStateSaver and
    // r4.i_2(14, config); the result is cast to PreviewState.
    val previewState = k2.j_2.X(inputs, PreviewStateSaver(), null, r4.i_2(14, config), composerImpl, 4) as PreviewState
    composerImpl.q(false)
    composerImpl.V(773894976)
    composerImpl.V(-492369756)
    val scopeSlot = composerImpl.z()
    val scopeHolder = if (scopeSlot == empty) {
        u.k_2.d(S.F_2.A(EmptyCoroutineContext, composerImpl), composerImpl)
    } else {
        scopeSlot
    }
    composerImpl.q(false)
    val coroutineScope = (scopeHolder as S.G_2).a
    composerImpl.q(false)
    val sheetState = Z0_2.c(true, composerImpl, 6)
    composerImpl.V(-1188290360)
    // postsLimitPopupVisibility starts false and is created once; D_2.a reads its current value,
    // while the side-effect handler and the main content receive the state object itself.
    var limitSlot = composerImpl.z()
    if (limitSlot == empty) {
        limitSlot = S.F_2.F(false, S.Z_2.e)
        composerImpl.h0(limitSlot)
    }
    val postsLimitPopupVisibility = limitSlot as S.c0_2
    composerImpl.q(false)
    com.google.android.gms.internal.play_billing.D_2.a(
        postsLimitPopupVisibility.value as Boolean,
        E4.J_2(navController, 13),
        composerImpl,
        0,
        0
    )
    val scope = coroutineScope as La.e_2
    qa.c_2.s(
        viewModel,
        null,
        GallerySideEffectHandler(navController, scope, gridState, previewState, sheetState, postsLimitPopupVisibility, null),
        composerImpl,
        520
    )
    // Y4.j_2.c gets GalleryViewModelAction with tag 0; tags 1 and 2 go to PostsLimitPopup in
    // GalleryPickerContent.
    Y4.j_2.c(GalleryViewModelAction(viewModel, 0), null, composerImpl, 0, 2)
    val sheetContent = a.a_2.t(composerImpl, 644690225, J.l0_2(uiState, scope, viewModel, sheetState, 5))
    val cornerRadius = 16f
    Z0_2.a(
        sheetContent,
        null,
        sheetState,
        I.g_2.e(cornerRadius, cornerRadius, 0.0f, 0.0f, 12),
        0.0f,
        (composerImpl.k(L.B_2.a) as L.z_2).h(),
        0L,
        T4.a_2.t,
        a.a_2.t(
            composerImpl,
            -782479959,
            L0_2(gridState, previewState, viewModel, postsLimitPopupVisibility, uiState, sheetState)
        ),
        composerImpl,
        113246726,
        82
    )
    // Registers a lambda that redraws the picker with the same navigation controller and view
    // model and bit 0 of changed set.
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            GalleryPickerScreen(navController, viewModel, nextComposer, changed or 1)
        }
    }
}

/**
 * Emits an outer layout (boxPolicy) holding an inner one (columnPolicy). In the inner layout,
 * isTopBarHidden chooses between a filler and GalleryHeader bound to onCancel and checkPostLimit,
 * and isPreviewOpen chooses between the preview from r4.q.a and GalleryTopBar plus the item grid.
 * After the inner layout closes, PostsLimitPopup and, while isLoading, Y4.j_2.j are emitted into
 * the outer one.
 */
fun GalleryPickerContent(
    state: GalleryState,
    gridState: C.N,
    previewState: PreviewState,
    viewModel: GalleryViewModel,
    postsLimitPopupVisibility: S.c0_2,
    onFolderClicked: P9.a_2,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-608319915)
    composerImpl.V(733328855)
    val modifierCompanion = e0.i_2.a
    val boxPolicy = A.x_2.c(e0.a_2.a, false, composerImpl)
    composerImpl.V(-1323940314)
    val localDensity = androidx.compose.ui.platform.Z_2.e
    val density = composerImpl.k(localDensity) as R0.b_2
    val localLayoutDirection = androidx.compose.ui.platform.Z_2.k
    val layoutDirection = composerImpl.k(localLayoutDirection) as R0.j_2
    val localViewConfiguration = androidx.compose.ui.platform.Z_2.p
    val viewConfiguration = composerImpl.k(localViewConfiguration) as F0_2
    val factory = y0.k_2.b
    val boxContent = q5.a_2.j(modifierCompanion)
    // validApplier is computed once and reused for the inner layout's check, since both layouts
    // use the same composer.
    val validApplier = composerImpl.a is S.a_2
    if (!validApplier) {
        S.F_2.D()
    }
    composerImpl.Y()
    if (composerImpl.L) {
        composerImpl.l(factory)
    } else {
        composerImpl.j0()
    }
    composerImpl.x = false
    val setMeasurePolicy = y0.k_2.e
    S.F_2.K(composerImpl, boxPolicy, setMeasurePolicy)
    val setDensity = y0.k_2.d
    S.F_2.K(composerImpl, density, setDensity)
    val setLayoutDirection = y0.k_2.f
    S.F_2.K(composerImpl, layoutDirection, setLayoutDirection)
    val setViewConfiguration = y0.k_2.g
    S.F_2.K(composerImpl, viewConfiguration, setViewConfiguration)
    composerImpl.p()
    A.c_2.u(0, boxContent, x0_2(composerImpl), composerImpl, 2058660585)

    composerImpl.V(-483455358)
    val columnPolicy = A.F_2.a(A.n_2.c, e0.a_2.l, composerImpl)
    composerImpl.V(-1323940314)
    val columnDensity = composerImpl.k(localDensity) as R0.b_2
    val columnLayoutDirection = composerImpl.k(localLayoutDirection) as R0.j_2
    val columnViewConfiguration = composerImpl.k(localViewConfiguration) as F0_2
    val columnContent = q5.a_2.j(modifierCompanion)
    if (!validApplier) {
        S.F_2.D()
    }
    composerImpl.Y()
    if (composerImpl.L) {
        composerImpl.l(factory)
    } else {
        composerImpl.j0()
    }
    composerImpl.x = false
    S.F_2.K(composerImpl, columnPolicy, setMeasurePolicy)
    S.F_2.K(composerImpl, columnDensity, setDensity)
    S.F_2.K(composerImpl, columnLayoutDirection, setLayoutDirection)
    S.F_2.K(composerImpl, columnViewConfiguration, setViewConfiguration)
    composerImpl.p()
    A.c_2.u(0, columnContent, x0_2(composerImpl), composerImpl, 2058660585)

    val folder = state.folder
    // A null folder gives an empty title; the same title goes to the header, the preview and
    // GalleryTopBar.
    val title = folder?.name ?: ""
    if (state.isTopBarHidden) {
        composerImpl.V(-981378430)
        A.f_2.e(composerImpl, A.f_2.z(modifierCompanion))
        composerImpl.q(false)
    } else {
        composerImpl.V(-981289708)
        GalleryHeader(
            title,
            t4.e_2(0, viewModel, GalleryViewModel::class.java, "onCancel", "onCancel()V", 0, 4),
            t4.e_2(0, viewModel, GalleryViewModel::class.java, "checkPostLimit", "checkPostLimit()V", 0, 5),
            composerImpl,
            0
        )
        composerImpl.q(false)
    }
    if (state.isPreviewOpen) {
        composerImpl.V(-981002028)
        val previewContent = a.a_2.t(composerImpl, 523055981, E2.F_2(state, gridState, viewModel, 4))
        val post = state.post
        val selection = state.selectionState
        // changed shl 9 and 0xe000000 moves onFolderClicked's bits 16 to 18 into bits 25 to 27,
        // the slot of r4.q.a's ninth argument, which is onFolderClicked; 0x1200048 adds fixed bits
        // for other arguments.
        r4.q.a(
            previewState,
            state.previewItems,
            state.previewPosition,
            state.multiChoiceMode,
            state.isMultiChoiceEnabled,
            title,
            viewModel,
            post,
            onFolderClicked,
            selection,
            previewContent,
            composerImpl,
            changed shl 9 and 0xe000000 or 0x1200048,
            6
        )
        composerImpl.q(false)
    } else {
        composerImpl.V(-979924189)
        val onMultiChoiceClicked = pa.m_2(9, viewModel)
        // changed shr 12 and 0x70 moves onFolderClicked's bits 16 to 18 into bits 4 to 6,
        // GalleryTopBar's second slot; defaults 96 leaves selection and its handler to their
        // default values.
        GalleryTopBar(
            title,
            onFolderClicked,
            state.isMultiChoiceEnabled,
            state.multiChoiceMode,
            onMultiChoiceClicked,
            null,
            null,
            composerImpl,
            changed shr 12 and 0x70,
            96
        )
        // Both item callbacks are bound references to viewModel members that take an item and an
        // Int, told apart by their last tag, 4 or 5.
        val onItemClicked = E.A_2(
            2, viewModel, GalleryViewModel::class.java, "onItemClicked",
            "onItemClicked(Lcom/apps/bralerex/domain/model/post/GalleryItem;I)V", 0, 4
        )
        val onItemLongClicked = E.A_2(
            2, viewModel, GalleryViewModel::class.java, "onItemLongClicked",
            "onItemLongClicked(Lcom/apps/bralerex/domain/model/post/GalleryItem;I)V", 0, 5
        )
        val gallery = state.gallery
        val multiChoiceMode = state.multiChoiceMode
        // changed shl 6 and 0x1c00 moves gridState's bits 4 to 6 into bits 10 to 12, the slot of
        // the fourth argument, which is gridState.
        r4.u_2.b(
            state.items,
            gallery,
            multiChoiceMode,
            gridState,
            onItemClicked,
            onItemLongClicked,
            composerImpl,
            changed shl 6 and 0x1c00 or 8
        )
        composerImpl.q(false)
    }
    d2.a_2.t(composerImpl, false, true, false, false)

    // PostsLimitPopup receives the shared visibility state with count, limit and details from
    // state.postLimits. changed shr 12 and 0xe moves postsLimitPopupVisibility's bits 13 to 15
    // into its first slot.
    val limits = state.postLimits
    val postsCount = limits.postsCount
    val onLimitConfirm = GalleryViewModelAction(viewModel, 1)
    val onLimitDismiss = GalleryViewModelAction(viewModel, 2)
    PostsLimitPopup(
        postsLimitPopupVisibility,
        postsCount,
        limits.postsLimit,
        limits.details,
        onLimitConfirm,
        onLimitDismiss,
        composerImpl,
        changed shr 12 and 0xe
    )
    // The loading call is emitted last, after the popup, and only while isLoading is true.
    if (state.isLoading) {
        Y4.j_2.j(composerImpl, 0)
    }
    val recomposeScope = J.L_2.a(composerImpl, false, true, false, false)
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            GalleryPickerContent(
                state,
                gridState,
                previewState,
                viewModel,
                postsLimitPopupVisibility,
                onFolderClicked,
                nextComposer,
                changed or 1
            )
        }
    }
}

/**
 * Passes the title and both callbacks into the content of Y4.G_2.b. With all three arguments
 * reported unchanged, dirty is 146 and the body is skipped when x() returns true.
 */
fun GalleryHeader(title: String, onCancel: t4.e_2, onNext: t4.e_2, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1843160820)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.e(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.g(onCancel)) 32 else 16)
    }
    val checkedDirty = if ((changed and 0x380) == 0) {
        dirty or (if (composerImpl.g(onNext)) 256 else 128)
    } else {
        dirty
    }
    if ((checkedDirty and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.P()
    } else {
        Y4.G_2.b(null, a.a_2.t(composerImpl, -1821244881, O4.M_2(onCancel, title, onNext, 1)), composerImpl, 48, 1)
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            GalleryHeader(title, onCancel, onNext, nextComposer, changed or 1)
        }
    }
}

/**
 * Shows one of two drawables depending on checked and makes it clickable through Y4.j_2.F. dirty
 * starts with 6 in the modifier slot; 6 masked by 0x2db leaves 2, so the modifier counts as
 * unchanged for the skip test. When the body runs, the given modifier is replaced by e0.i_2.a, and
 * that value is what the recompose lambda receives.
 */
fun SelectionButton(modifier: Modifier?, checked: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(1392632111)
    var dirty = changed or 6
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(checked)) 32 else 16)
    }
    val checkedDirty = if ((changed and 0x380) == 0) {
        dirty or (if (composerImpl.g(onClick)) 256 else 128)
    } else {
        dirty
    }
    val buttonModifier: Modifier?
    if ((checkedDirty and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.P()
        buttonModifier = modifier
    } else {
        buttonModifier = e0.i_2.a
        r4.q.b(
            p7.d_2.C0(composerImpl, if (checked) 2131231045 else 2131231046),
            null,
            Y4.j_2.F(buttonModifier, onClick),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            56,
            120
        )
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            SelectionButton(buttonModifier, checked, onClick, nextComposer, changed or 1)
        }
    }
}

/**
 * Follows the same pattern as SelectionButton, with selected choosing between its own two
 * drawables; GalleryTopBar passes selected true when the mode is MULTIPOST.
 */
fun MultiPostButton(modifier: Modifier?, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1584706746)
    var dirty = changed or 6
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(selected)) 32 else 16)
    }
    val checkedDirty = if ((changed and 0x380) == 0) {
        dirty or (if (composerImpl.g(onClick)) 256 else 128)
    } else {
        dirty
    }
    val buttonModifier: Modifier?
    if ((checkedDirty and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.P()
        buttonModifier = modifier
    } else {
        buttonModifier = e0.i_2.a
        r4.q.b(
            p7.d_2.C0(composerImpl, if (selected) 2131231076 else 2131231077),
            null,
            Y4.j_2.F(buttonModifier, onClick),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            56,
            120
        )
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            MultiPostButton(buttonModifier, selected, onClick, nextComposer, changed or 1)
        }
    }
}

/**
 * Draws a centred icon for one item and, in multi-select mode, its number. A negative index gives
 * hasIndex false and the third drawable whatever the mode. For example, MULTISELECT with index 2
 * shows the second drawable and the label "2", while MULTIPOST with index 2 shows the first
 * drawable and no label.
 */
fun MultiChoiceIndicator(multiChoiceMode: MultiChoiceMode, index: Int, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-1664861622)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.e(multiChoiceMode)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        // index is compared through c, so a new position runs the body again even when the mode is
        // the same.
        dirty = dirty or (if (composerImpl.c(index)) 32 else 16)
    }
    val checkedDirty = if ((changed and 0x380) == 0) {
        dirty or (if (composerImpl.e(modifier)) 256 else 128)
    } else {
        dirty
    }
    if ((checkedDirty and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.P()
    } else {
        val center = e0.a_2.e
        composerImpl.V(733328855)
        val measurePolicy = A.x_2.c(center, false, composerImpl)
        composerImpl.V(-1323940314)
        val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
        val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
        val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
        val factory = y0.k_2.b
        val content = q5.a_2.j(modifier)
        if (composerImpl.a !is S.a_2) {
            S.F_2.D()
        }
        composerImpl.Y()
        if (composerImpl.L) {
            composerImpl.l(factory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
        S.F_2.K(composerImpl, density, y0.k_2.d)
        S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
        S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
        composerImpl.p()
        A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
        val hasIndex = index >= 0
        r4.q.b(
            p7.d_2.C0(
                composerImpl,
                if (multiChoiceMode == MultiChoiceMode.MULTIPOST && hasIndex) 2131231078
                else if (multiChoiceMode == MultiChoiceMode.MULTISELECT && hasIndex) 2131231083
                else 2131231084
            ),
            null,
            null,
            null,
            null,
            0.0f,
            null,
            composerImpl,
            56,
            124
        )
        if (hasIndex && multiChoiceMode == MultiChoiceMode.MULTISELECT) {
            val label = index.toString()
            val labelColor = T4.a_2.a
            // The label style is derived from the theme's m style with u9.H_2.L(11) as its third
            // argument and drawn in T4.a_2.a.
            val labelStyle = E0.D_2.a(
                (composerImpl.k(b3_2.a) as a3_2).m, 0L, u9.H_2.L(11), null, null, null, null, 4194301
            )
            Y2_2.b(
                label, null, labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                labelStyle, composerImpl, 384, 0, 65530
            )
        }
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            MultiChoiceIndicator(multiChoiceMode, index, modifier, nextComposer, changed or 1)
        }
    }
}

/**
 * Follows the same pattern as MultiPostButton with its own pair of drawables; GalleryTopBar marks
 * it selected when the mode is MULTISELECT.
 */
fun MultiSelectButton(modifier: Modifier?, selected: Boolean, onClick: Function0<Unit>, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-615659838)
    var dirty = changed or 6
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.f(selected)) 32 else 16)
    }
    val checkedDirty = if ((changed and 0x380) == 0) {
        dirty or (if (composerImpl.g(onClick)) 256 else 128)
    } else {
        dirty
    }
    val buttonModifier: Modifier?
    if ((checkedDirty and 0x2db) == 146 && composerImpl.x()) {
        composerImpl.P()
        buttonModifier = modifier
    } else {
        buttonModifier = e0.i_2.a
        r4.q.b(
            p7.d_2.C0(composerImpl, if (selected) 2131231079 else 2131231082),
            null,
            Y4.j_2.F(buttonModifier, onClick),
            null,
            null,
            0.0f,
            null,
            composerImpl,
            56,
            120
        )
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            MultiSelectButton(buttonModifier, selected, onClick, nextComposer, changed or 1)
        }
    }
}

/**
 * Places Y4.j_2.z and hb.d_2.f in a layout aligned at e0.a_2.b; the content of hb.d_2.f is a d.c_2
 * built from folder, selectedFolder and onFolderSelected. There is no skip check, so the body runs
 * on every call.
 */
fun FolderList(selectedFolder: Folder?, folder: List<Folder>, onFolderSelected: d.c_2, composer: Composer, changed: Int) {
    val composerImpl = composer as S.y_2
    composerImpl.W(-913414590)
    val modifier = A.f_2.o(A.f_2.A(e0.i_2.a))
    val topCenter = e0.a_2.b
    composerImpl.V(733328855)
    val measurePolicy = A.x_2.c(topCenter, false, composerImpl)
    composerImpl.V(-1323940314)
    val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
    val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
    val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
    val factory = y0.k_2.b
    val content = q5.a_2.j(modifier)
    if (composerImpl.a !is S.a_2) {
        S.F_2.D()
    }
    composerImpl.Y()
    if (composerImpl.L) {
        composerImpl.l(factory)
    } else {
        composerImpl.j0()
    }
    composerImpl.x = false
    S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
    S.F_2.K(composerImpl, density, y0.k_2.d)
    S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
    S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
    composerImpl.p()
    A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
    Y4.j_2.z(0L, composerImpl, 0)
    hb.d_2.f(
        null, null, null, false, null, null, null, false,
        d.c_2(folder, selectedFolder, onFolderSelected, 8),
        composerImpl, 0, 255
    )
    val recomposeScope = J.L_2.a(composerImpl, false, true, false, false)
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            FolderList(selectedFolder, folder, onFolderSelected, nextComposer, changed or 1)
        }
    }
}

/**
 * Draws the title text followed by an icon in a row aligned with e0.a_2.j. changed comes first in
 * the parameter list, but its slots follow modifier and title only: modifier at 0xe, title at
 * 0x70.
 */
fun FolderTitle(changed: Int, composer: Composer, modifier: Modifier, title: String) {
    val composerImpl = composer as S.y_2
    composerImpl.W(678943432)
    var dirty = if ((changed and 0xe) == 0) {
        (if (composerImpl.e(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composerImpl.e(title)) 32 else 16)
    }
    if ((dirty and 0x5b) == 18 && composerImpl.x()) {
        composerImpl.P()
    } else {
        val centerVertically = e0.a_2.j
        val arrangement = A.n_2.e
        composerImpl.V(693286680)
        val measurePolicy = w0_2.a(arrangement, centerVertically, composerImpl)
        composerImpl.V(-1323940314)
        val density = composerImpl.k(androidx.compose.ui.platform.Z_2.e) as R0.b_2
        val layoutDirection = composerImpl.k(androidx.compose.ui.platform.Z_2.k) as R0.j_2
        val viewConfiguration = composerImpl.k(androidx.compose.ui.platform.Z_2.p) as F0_2
        val factory = y0.k_2.b
        val content = q5.a_2.j(modifier)
        if (composerImpl.a !is S.a_2) {
            S.F_2.D()
        }
        composerImpl.Y()
        if (composerImpl.L) {
            composerImpl.l(factory)
        } else {
            composerImpl.j0()
        }
        composerImpl.x = false
        S.F_2.K(composerImpl, measurePolicy, y0.k_2.e)
        S.F_2.K(composerImpl, density, y0.k_2.d)
        S.F_2.K(composerImpl, layoutDirection, y0.k_2.f)
        S.F_2.K(composerImpl, viewConfiguration, y0.k_2.g)
        composerImpl.p()
        A.c_2.u(0, content, x0_2(composerImpl), composerImpl, 2058660585)
        // The title style is derived from the theme's g style with J0.z_2.k as its fourth
        // argument.
        val titleStyle = E0.D_2.a((composerImpl.k(b3_2.a) as a3_2).g, 0L, 0L, J0.z_2.k, null, null, null, 4194299)
        Y2_2.b(
            title, null, 0L, 0L, null, null, null, 0L, null, P0.l(3), 0L, 0, false, 0, 0, null,
            titleStyle, composerImpl, dirty shr 3 and 0xe, 0, 65022
        )
        // The icon is tinted with the theme colour e(), the same one unselected tab text uses.
        y0_2.a(
            p7.d_2.C0(composerImpl, 2131231010),
            null,
            A.f_2.w(e0.i_2.a, 2f, 3f, 0.0f, 0.0f, 12),
            (composerImpl.k(L.B_2.a) as L.z_2).e(),
            composerImpl,
            440,
            0
        )
        d2.a_2.t(composerImpl, false, true, false, false)
    }
    val recomposeScope = composerImpl.s()
    if (recomposeScope != null) {
        recomposeScope.d = { nextComposer: Composer, _: Int ->
            FolderTitle(changed or 1, nextComposer, modifier, title)
        }
    }
}

/**
 * Animates a float from initialValue to targetValue with animationSpec and reports frames through
 * block. The values are boxed and converted with the float converter, and the run starts with
 * Long.MIN_VALUE, so runAnimation takes its branch without a given start time.
 */
suspend fun animateFloatValue(
    initialValue: Float,
    targetValue: Float,
    initialVelocity: Float,
    animationSpec: v.k_2,
    block: Function2<*, *, *>
) {
    val converter = v.o0_2.b(Float.Companion)
    val start: Any = initialValue
    val target: Any = targetValue
    val velocity: Any = initialVelocity
    val velocityVector = converter.a.invoke(velocity) as v.p_2?
    // Falls back to a zeroed copy of the start vector when the velocity cannot be converted
    val startVelocity = velocityVector ?: r4.l.q(converter.a.invoke(start) as v.p_2)
    // The animation and the new v.l state share the converter, start and startVelocity.
    val animation = v.b0_2(animationSpec, converter, start, target, startVelocity)
    // block is wrapped by app.coroutines.C_2 together with the converter before it reaches
    // runAnimation.
    runAnimation(v.l(converter, start, startVelocity, 56), animation, Long.MIN_VALUE, app.coroutines.C_2(block, converter))
}

/**
 * Drives animation frame by frame and updates state. Long.MIN_VALUE as startTimeNanos means no
 * start time: the first frame is built by app.animation.Z_2 with scopeRef and run directly through
 * r4.q.k when animation.a() is true, or through U on the S.F_2.C element of the context otherwise.
 * Any other start time builds the frame scope at once and runs its first doAnimationFrame at that
 * time. Later frames repeat the same a() choice until the scope's i flag is false.
 */
suspend fun runAnimation(state: v.l, animation: v.g_2, startTimeNanos: Long, onFrame: Function1<v.j_2, Unit>) {
    // The value and velocity at play time 0 seed the first frame in both branches.
    val initialValue = animation.f(0L)
    val initialVelocity = animation.d(0L)
    val scopeRef = kotlin.jvm.internal.H_2(0)
    try {
        if (startTimeNanos == Long.MIN_VALUE) {
            val durationScale = coroutineContext.durationScale()
            val firstFrame = app.animation.Z_2(scopeRef, initialValue, animation, initialVelocity, state, durationScale, onFrame)
            if (animation.a()) {
                r4.q.k(firstFrame)
            } else {
                S.F_2.C(coroutineContext).U(A.k0_2(firstFrame, 21))
            }
        } else {
            val converter = animation.c()
            val targetValue = animation.g()
            val onCancel = app.animation.Y_2(1, state)
            val scope = v.j_2(initialValue, converter, initialVelocity, startTimeNanos, targetValue, startTimeNanos, onCancel)
            // If this first frame already reports finished, i is false and the loop below exits
            // without another frame.
            doAnimationFrame(scope, startTimeNanos, coroutineContext.durationScale(), animation, state, onFrame)
            scopeRef.a = scope
        }
        while (true) {
            val current = scopeRef.a
            // The loop exits once doAnimationFrame has set i to false. scopeRef.a must be non-null
            // here, filled through Z_2 in the first branch or just above in the second.
            if (!((current!! as v.j_2).i.value as Boolean)) {
                break
            }
            // durationScale is read again for each frame, so a change in the context element
            // applies from the next frame.
            val durationScale = coroutineContext.durationScale()
            val nextFrame = v.a0(scopeRef, durationScale, animation, state, onFrame)
            if (animation.a()) {
                r4.q.k(nextFrame)
            } else {
                S.F_2.C(coroutineContext).U(A.k0_2(nextFrame, 21))
            }
        }
    } catch (e: CancellationException) {
        // On cancellation the scope's running flag is cleared. If its last frame time still equals
        // state.d, the state carries this scope's last frame, so its flag f is cleared as well;
        // the exception is then rethrown.
        val runningScope = scopeRef.a as v.j_2?
        if (runningScope != null) {
            runningScope.i.value = false
        }
        val lastScope = scopeRef.a as v.j_2?
        if (lastScope != null && lastScope.g == state.d) {
            state.f = false
        }
        throw e
    }
}

/**
 * Starts a decay run from the state's current value and velocity vector c, using decaySpec and the
 * state's converter a. With sequentialAnimation true the start time is state.d, the last frame
 * time copied from a previous run, so the new run continues from that moment; otherwise
 * Long.MIN_VALUE is passed.
 */
suspend fun runDecayAnimation(state: v.l, decaySpec: v.u_2, sequentialAnimation: Boolean, block: Function1<v.j_2, Unit>) {
    val value = state.b.value
    val velocity = state.c
    runAnimation(
        state,
        v.t_2(decaySpec, state.a, value, velocity),
        if (sequentialAnimation) state.d else Long.MIN_VALUE,
        block
    )
}

/**
 * Like animateScrollStep, but the x.d0_2 block gets value, animationSpec and the consumed ref; the
 * function returns consumed.element after c returns, which stays 0f if nothing was stored.
 */
suspend fun animateScrollBy(scrollableState: x.t0_2, value: Float, animationSpec: v.k_2): Float {
    val consumed = kotlin.jvm.internal.Ref.FloatRef()
    scrollableState.c(w.n0_2.Default, x.d0_2(value, animationSpec, consumed, null))
    return consumed.element
}

/**
 * Calls animateScrollBy with the spec from r0.e_2.s(0.0f, null, 7).
 */
suspend fun animateScrollByWithDefaultSpec(scrollableState: x.t0_2, value: Float): Float {
    return animateScrollBy(scrollableState, value, r0.e_2.s(0.0f, null, 7))
}

/**
 * Animates this state toward targetValue with animationSpec, starting from the current value
 * b.value and velocity vector c. sequentialAnimation picks this.d as the start time, as in
 * runDecayAnimation.
 */
suspend fun v.l.animateToTarget(
    targetValue: Float?,
    animationSpec: v.k_2 = r0.e_2.s(0.0f, null, 7),
    sequentialAnimation: Boolean = false,
    block: Function1<v.j_2, Unit>
) {
    val value = this.b.value
    val velocity = this.c
    runAnimation(
        this,
        v.b0_2(animationSpec, this.a, value, targetValue, velocity),
        if (sequentialAnimation) this.d else Long.MIN_VALUE,
        block
    )
}

/**
 * Computes one frame. The play time is the elapsed time since scope.c divided by durationScale, or
 * animation.b() when the scale is 0. For example, frame 1_016_000_000 with scope.c 1_000_000_000
 * and scale 2.0 gives 8_000_000. The value and velocity at that play time go into the scope, and
 * if animation.e reports it finished, h takes the frame time and i turns false, which ends
 * runAnimation's loop. The scope is copied into state before block runs, so block sees both
 * updated.
 */
fun doAnimationFrame(
    scope: v.j_2,
    frameTimeNanos: Long,
    durationScale: Float,
    animation: v.g_2,
    state: v.l,
    block: Function1<v.j_2, Unit>
) {
    val playTimeNanos = if (durationScale == 0.0f) {
        animation.b()
    } else {
        ((frameTimeNanos - scope.c) / durationScale).toLong()
    }
    // g is set first so that a finishing frame records this frame's time as h.
    scope.g = frameTimeNanos
    scope.e.value = animation.f(playTimeNanos)
    scope.f = animation.d(playTimeNanos)
    if (animation.e(playTimeNanos)) {
        scope.h = scope.g
        scope.i.value = false
    }
    scope.copyAnimationState(state)
    block.invoke(scope)
}

/**
 * Reads the context element keyed e0.a_2.o and returns its A() value, or 1.0f when the element is
 * absent. check throws IllegalStateException for a negative scale; zero passes and makes
 * doAnimationFrame use animation.b() instead of dividing.
 */
fun CoroutineContext.durationScale(): Float {
    val scaleElement = get(e0.a_2.o) as e0.l?
    val scale = scaleElement?.A() ?: 1.0f
    check(scale >= 0.0f)
    return scale
}

/**
 * Applies J.c0_2.t with an E4.w_2 built from dispatcher and connection; the second argument is
 * s0.e_2(1) when androidx.compose.ui.platform.m0_2.a is true and o_2.q otherwise. dispatcher may
 * be null.
 */
fun Modifier.withNestedScroll(connection: s0.a_2, dispatcher: s0.d_2?): Modifier {
    return J.c0_2.t(
        this,
        if (androidx.compose.ui.platform.m0_2.a) s0.e_2(1) else androidx.compose.ui.platform.o_2.q,
        E4.w_2(dispatcher, 10, connection)
    )
}

/**
 * Wraps this modifier through hb.d_2.d0 with true and V0.l(value, valueRange, steps);
 * CalendarContent calls the same d0 with false and a P0_2 built from its measurer.
 */
fun Modifier.progressRangeSemantics(value: Float, valueRange: t9.f_2, steps: Int): Modifier {
    return hb.d_2.d0(this, true, V0.l(value, valueRange, steps))
}
