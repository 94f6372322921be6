/*
 * Implements a one-argument function whose behaviour is chosen on every call by caseIndex, with
 * captured supplying the object that branch reads or updates. The branches cover type refinement
 * and type-parameter erasure, calendar pager updates, scroll and overscroll bookkeeping,
 * enter/exit segment lookups, and state reducers for gallery and hidden-content screens. Each
 * branch casts captured, and p1 where it uses it, to the exact types it expects, so a mismatched
 * pairing throws ClassCastException. Branches that only cause side effects fall through to return
 * Unit, and any caseIndex not matched explicitly takes the final PostType branch.
 */
package deserialization

import androidx.lifecycle.viewModelScope
import app.calendar3.CalendarViewState
import app.calendar3.ScrollRunnable
import calendar.WeekDayPagerAdapter
import common.ViewModels
import app.cropper.ui.GalleryState
import app.cropper.ui.GalleryViewModel
import gallery.MultiChoiceModeIntent
import app.constraint.GridModeState
import hidden.HiddenSection
import app.ui.home.HiddenViewModel
import app.ui.home.HiddenViewState
import hidden.RefreshHiddenBlock
import kotlin.math.pow
import kotlin.math.roundToInt
import app.post.PostType
import app.ui.PublicationItem
import scroll.ScrollPositionState
import selection.MultiChoiceMode

// Shared Function1 implementation: caseIndex selects the behaviour, captured holds the value it works on.
class MultiCaseLambda(val caseIndex: Int, val captured: Any?) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when(this.caseIndex) {
            // Ignores p1 and returns the captured object's i, or D9.Q_2.a when i is null.
            0 -> {
                return ((captured as qa.d_2).i ?: D9.Q_2.a)
            }
            1 -> {
                // Submits the day publications to the adapter's differ, then posts a
                // ScrollRunnable only when the pager's current item differs from
                // currentIndexWeekPager, so a pager already on the right page is not scrolled
                // again.
                val viewPager = p1 as p2.o_2
                val adapter = viewPager.adapter as WeekDayPagerAdapter
                val calendarViewState = captured as CalendarViewState
                val dayPublications = calendarViewState.dayPublications
                adapter.differ.submitList(dayPublications)
                if (viewPager.currentItem != calendarViewState.currentIndexWeekPager)
                    viewPager.post(ScrollRunnable(viewPager, calendarViewState, 1))
            }
            2 -> {
                // Hands the possibly null throwable to the owner's c, then clears c; a later call
                // finds c null and does nothing through the safe call.
                val throwable = p1 as Throwable?
                val owner = captured as app.coroutines.A_2
                owner.c?.o(throwable)
                owner.c = null
            }
            3 -> {
                val kotlinTypeRefiner = p1 as ua.f_2
                val typeOwner = captured as ta.v_2
                return typeOwner.g(kotlinTypeRefiner).e()
            }
            4 -> {
                // When the visited set e is null or lacks declared.a(), collects the related type
                // parameters, maps each one to a projection, and substitutes them into declared's
                // upper bounds. Otherwise, or when that computation comes back empty, the branch
                // falls back to boundEraser.h(constraints).
                val erasureData = p1 as ta.Q_2
                val declared = erasureData.a
                val boundEraser = captured as ta.I_2
                val constraints = erasureData.b
                val set = constraints.e
                if (set == null || !set.contains(declared.a())) {
                    val t = declared.t()
                    val set2 = LinkedHashSet<D9.U_2>()
                    q5.b_2.j(t, t, set2, set)
                    val linkedHashMap = set2.associate { typeParameter ->
                        val typeProjectionImpl = if (set != null && set.contains(typeParameter)) ta.b0_2.k(typeParameter, constraints) else {
                            val visited = constraints.e
                            val copy = R9.a_2.a(constraints, null, false, if (visited != null) visited + declared else setOf(declared), null, 47)
                            val addAnnotations = boundEraser.i(typeParameter, copy)
                            L1.b_2.h(typeParameter, constraints, boundEraser, addAnnotations)
                        }
                        typeParameter.E() to typeProjectionImpl
                    }
                    val create = ta.d_2.f(ta.P_2.b, linkedHashMap)
                    val asTypeProjection = ta.Y_2.e(create)
                    val upperBounds = declared.upperBounds
                    val compute = boundEraser.A(asTypeProjection, upperBounds, constraints)
                    // A non-empty result is returned only when compute.a.i is 1; any other count
                    // throws IllegalArgumentException, and an empty result reaches the fallback
                    // below.
                    if (!compute.a.isEmpty()) {
                        if (compute.a.i == 1) {
                            return compute.single()
                        }
                        throw IllegalArgumentException("Should only be one computed upper bound if no need to intersect all bounds".toString())
                    }
                }
                return boundEraser.h(constraints)
            }
            5 -> {
                // Looks p1 up in the captured map e; a missing entry yields R0.i_2 wrapping 0L,
                // otherwise the stored state's packed value a.
                val state = (captured as u.j_2).e[p1] as S.M0_2?
                return R0.i_2(if (state != null) (state.value as R0.i_2).a else 0L)
            }
            6 -> {
                val vector = p1 as v.o_2
                // Cubes b, c and d before the u.s_2.l conversions, then clamps the three results
                // to [-2, 2] and a to [0, 1]; for example, b = 0.5 is cubed to 0.125.
                val cubeB = vector.b.toDouble().pow(3.0).toFloat()
                val cubeC = vector.c.toDouble().pow(3.0).toFloat()
                val cubeD = vector.d.toDouble().pow(3.0).toFloat()
                val l1 = u.s_2.l(0, cubeB, cubeC, cubeD, u.s_2.b)
                val l2 = u.s_2.l(1, cubeB, cubeC, cubeD, u.s_2.b)
                val l3 = u.s_2.l(2, cubeB, cubeC, cubeD, u.s_2.b)
                return j0.r_2(j0.r_2.a(j0.G_2.b(l1.coerceIn(-2.0f, 2.0f), l2.coerceIn(-2.0f, 2.0f), l3.coerceIn(-2.0f, 2.0f), vector.a.coerceIn(0.0f, 1.0f), k0.d_2.q), captured as k0.c_2))
            }
            7 -> {
                val segment = p1 as v.e0_2
                // A PreEnter→Visible segment reads c's value and a Visible→PostExit segment reads
                // d's value. Any other segment, or a null value, gives u.y_2.e.
                if (segment.b(u.v_2.PreEnter, u.v_2.Visible))
                    return ((captured as app.util3.D_2).c.value as u.r_2?)?.c ?: u.y_2.e
                return if (!segment.b(u.v_2.Visible, u.v_2.PostExit)) u.y_2.e else ((captured as app.util3.D_2).d.value as u.r_2?)?.c ?: u.y_2.e
            }
            8 -> {
                val segment = p1 as v.e0_2
                // Same selection as the previous branch, but it reads b or c on the captured
                // object and falls back to u.y_2.d.
                if (segment.b(u.v_2.PreEnter, u.v_2.Visible)) {
                    val value = ((captured as app.util3.Q_2).b.value as u.P_2?)
                    return value?.b ?: u.y_2.d
                }
                return if (!segment.b(u.v_2.Visible, u.v_2.PostExit)) u.y_2.d else ((captured as app.util3.Q_2).c.value as u.P_2?)?.b
                    ?: u.y_2.d
            }
            9 -> {
                val multiChoiceMode = p1 as MultiChoiceMode
                // Sends a MultiChoiceModeIntent built from the mode, the view model and n3.q.a(),
                // then returns Unit.
                val extraMargin = n3.q.a()
                val galleryViewModel = captured as GalleryViewModel
                ViewModels.intent(galleryViewModel, MultiChoiceModeIntent(multiChoiceMode, galleryViewModel, extraMargin, null))
            }
            10 -> {
                val context = p1 as xb.a_2
                // Reducer that copies the current gallery state with gridMode wrapping the
                // captured value.
                return (context.a as GalleryState).copy(gridMode = GridModeState(captured as o3.a_2))
            }
            11 -> {
                // Clamps delta to the room left before minValue or maxValue, adds the carried
                // fraction, writes the whole part and keeps the remainder. For example, with
                // current 5, max 10, fraction 0.3 and delta 2.9: consumed is 2.9, total 3.2, value
                // becomes 8, fraction 0.2, and 2.9 is returned.
                val delta = (p1 as Number).toFloat()
                val positionState = captured as ScrollPositionState
                val consumed = if (delta < 0f) Math.max(positionState.minValue() - positionState.currentValue().toFloat(), delta) else Math.min(
                    positionState.maxValue() - positionState.currentValue().toFloat(), delta
                )
                val total = consumed + positionState.fraction
                // toInt truncates toward zero, so for a total of -1.5 whole is -1 and the stored
                // fraction stays negative at -0.5.
                val whole = total.toInt()
                if (Math.abs(total) > 0.0f) {
                    positionState.valueState.value = positionState.currentValue() + whole
                    positionState.fraction = total - whole
                }
                return consumed
            }
            12 -> {
                // p1 packs width in the high 32 bits and height in the low 32. sizeChanged is
                // measured against the old o before o is overwritten, so the eight setSize calls
                // and i(), e() run only on an actual change.
                val packedSize = (p1 as R0.i_2).a
                val size = k2.j_2.d0(packedSize)
                val overscroll = captured as w.d_2
                val sizeChanged = !i0.f_2.b(size, overscroll.o)
                overscroll.o = k2.j_2.d0(packedSize)
                if (sizeChanged) {
                    // For example, packed 0x0000006400000032 gives a width of 100 and a height of
                    // 50.
                    val width = (packedSize shr 32).toInt()
                    val height = (packedSize and 0xffffffffL).toInt()
                    overscroll.c.setSize(width, height)
                    overscroll.d.setSize(width, height)
                    // e, f, j and k receive the dimensions swapped as (height, width), while the
                    // other four get (width, height).
                    overscroll.e.setSize(height, width)
                    overscroll.f.setSize(height, width)
                    overscroll.h.setSize(width, height)
                    overscroll.i.setSize(width, height)
                    overscroll.j.setSize(height, width)
                    overscroll.k.setSize(height, width)
                    overscroll.i()
                    overscroll.e()
                }
            }
            // Calls b on p1 with true unless the captured state's a equals 1.
            13 -> {
                (p1 as h0.i_2).b(((captured as q0.c_2).b.value as q0.a_2).a != 1)
            }
            // Ignores p1 and emits Unit through the captured object's e.
            14 -> {
                (captured as Ja.u0_2).e(Unit)
            }
            15 -> {
                // Adds the carried remainder e, clamps the target to [0, d's value], stores the
                // rounded consumed amount in a and keeps the rounding remainder in e. For example,
                // with f() 10, e 0.2, delta 3.6 and max 100: consumed is 3.8, a becomes 14, e
                // becomes about -0.2, and 3.6 is returned because no clamping happened.
                val delta = (p1 as Number).toFloat()
                val scrollState = captured as app.ui4.I0_2
                val target = scrollState.f() + delta + scrollState.e
                val coerceIn = target.coerceIn(0.0f, (scrollState.d.value as Number).toInt().toFloat())
                val unscrolledY = if (target == coerceIn)
                    false
                else
                    true
                val consumed = coerceIn - scrollState.f()
                val rounded = consumed.roundToInt()
                scrollState.a.value = scrollState.f() + rounded
                scrollState.e = consumed - rounded
                // The clamped amount is returned only when the target hit a bound; otherwise the
                // raw delta is reported as fully consumed.
                return if (unscrolledY)
                    consumed
                else
                    delta
            }
            // Stores p1 as the captured object's g and returns Unit.
            16 -> {
                (captured as x.e_2).g = p1 as w0.r_2
            }
            17 -> {
                // Acts only when u() is true: it runs r() first if e().b is set, then merges
                // e().i's lines at c(). After that it walks the i chain up from c().i, adding each
                // coordinator's recorded lines until it reaches alignmentLines.a.c(). That
                // coordinator must lie on the chain, because a null link throws at the !!.
                val childOwner = p1 as y0.a_2
                if (childOwner.u()) {
                    if (childOwner.e().b)
                        childOwner.r()
                    val alignmentLines = captured as y0.E_2
                    childOwner.e().i.forEach { (line, position) ->
                        y0.E_2.a(alignmentLines, line as w0.n_2, (position as Number).toInt(), childOwner.c())
                    }
                    var coordinator = childOwner.c().i
                    while (true) {
                        val current = coordinator!!
                        if (current == alignmentLines.a.c())
                            break
                        alignmentLines.c(current).keys.forEach { line ->
                            y0.E_2.a(alignmentLines, line as w0.n_2, alignmentLines.d(current, line), current)
                        }
                        coordinator = current.i
                    }
                }
            }
            // Passes p1 to the captured object's b and always returns true.
            18 -> {
                (captured as T.g_2).b(p1 as e0.j_2)
                return true
            }
            19 -> {
                // Starts RefreshHiddenBlock in the view model's viewModelScope through Ga.I_2.v
                // and returns Unit without waiting for it.
                val hiddenViewModel = captured as HiddenViewModel
                Ga.I_2.v(hiddenViewModel.viewModelScope, null, 0, RefreshHiddenBlock(hiddenViewModel, null), 3)
            }
            20 -> {
                // Rebuilds the lists from the captured PostType map, where a missing key becomes
                // an empty list. isEmpty is true only when the map has no entries, even if every
                // list it holds is empty.
                val context = p1 as xb.a_2
                val hiddenViewState4 = context.a as HiddenViewState
                return hiddenViewState4.copy(
                    posts = (captured as Map<*, *>)[PostType.POST] as List<Nothing>? ?: emptyList(),
                    stories = (captured as Map<*, *>)[PostType.STORY] as List<Nothing>? ?: emptyList(),
                    reels = (captured as Map<*, *>)[PostType.REELS] as List<Nothing>? ?: emptyList(),
                    tiktoks = (captured as Map<*, *>)[PostType.TIKTOK] as List<Nothing>? ?: emptyList(),
                    isEmpty = (captured as Map<*, *>).isEmpty()
                )
            }
            21 -> {
                // Ignores p1 and returns the captured state with both section and
                // selectedPublication cleared.
                return (captured as HiddenViewState).copy(section = null, selectedPublication = null)
            }
            22 -> {
                // Maps the item's post type to its single-item HiddenSection and stores the item
                // itself as selectedPublication; any other type throws
                // NoWhenBranchMatchedException.
                val context = p1 as xb.a_2
                return (context.a as HiddenViewState).copy(
                    section = when ((captured as PublicationItem).publication.type) {
                        PostType.POST -> HiddenSection.POST
                        PostType.STORY -> HiddenSection.STORY
                        PostType.REELS -> HiddenSection.REELS
                        PostType.TIKTOK -> HiddenSection.TIKTOK
                        else -> throw NoWhenBranchMatchedException()
                    },
                    selectedPublication = captured
                )
            }
            else -> {
                // Maps the captured PostType to its *_ALL section and leaves selectedPublication
                // as it was; an unlisted type throws NoWhenBranchMatchedException.
                val context = p1 as xb.a_2
                return (context.a as HiddenViewState).copy(
                    section = when ((captured as PostType)) {
                        PostType.POST -> HiddenSection.POST_ALL
                        PostType.STORY -> HiddenSection.STORY_ALL
                        PostType.REELS -> HiddenSection.REELS_ALL
                        PostType.TIKTOK -> HiddenSection.TIKTOK_ALL
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }

        }
        // Reached only by the side-effect branches that do not return a value of their own.
        return Unit
    }
}
