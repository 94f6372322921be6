/*
 * Runs one of 29 numbered actions, or a default method filter, chosen by the opcode fixed at
 * construction. The actions are unrelated to one another: storing a measured placeable, building
 * reduced view states, launching view-model jobs, consuming scroll deltas for lists, grids and
 * staggered grids while scheduling prefetches, setting semantics, filtering reflected members and
 * methods, and creating dispose callbacks. Each branch casts the captured value and the argument
 * to the types it needs, so passing the wrong type for an opcode throws ClassCastException.
 * Side-effect branches return Unit; the others return a new state, the consumed scroll distance, a
 * Boolean, an Int or a new object.
 */
package app.layout

import androidx.lifecycle.viewModelScope
import app.content.ContentLoader
import app.content.ContentViewState
import app.detail.DetailViewModel
import app.detail.LoadDataJob
import app.detail.ObserveDataJob
import app.events.AnalyticsEvent
import app.ids.IdGenerator
import app.main.LoadTimestampJob
import app.main.MainViewState
import app.model.ContentSection
import app.mvi.ReduceScope
import app.onboarding.OnboardingViewModel
import app.review.ReviewFlowHandler
import app.screen.RefreshJob
import app.screen.ScreenViewModel
import app.util.Logs
import app.whatsnew.SelectionState
import app.whatsnew.WhatsNewList
import cache.JournalCache
import coroutines.Launcher
import coroutines.Scope
import coroutines.SuspendedContinuation
import lazy.grid.GridItemInfo
import lazy.grid.GridScrollState
import lazy.grid.LineIndex
import lazy.layout.DisposeCallback
import lazy.layout.ItemKeyProvider
import lazy.layout.LayoutItemHandle
import lazy.layout.LayoutStateHandle
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle
import lazy.list.ListItemInfo
import lazy.list.ListScrollState
import lazy.staggered.StaggeredGridScrollState
import lazy.staggered.StaggeredItemInfo
import lazy.staggered.StaggeredLayoutInfo
import reflect.builtins.BuiltInTypes
import reflect.descriptors.ClassDescriptor
import reflect.descriptors.MemberDescriptor
import reflect.descriptors.MemberKind
import reflect.descriptors.ModuleDescriptor
import reflect.java.JavaClassInfo
import reflect.mapping.ClassMapping
import reflect.module.ModuleImpl
import reflect.module.PackageView
import reflect.name.FqName
import reflect.resolve.DescriptorUtils
import reflect.types.SimpleKotlinType
import storage.FileStore
import storage.FinalState
import ui.animation.OffsetAnimator
import ui.constraints.FixedConstraints
import ui.foundation.EffectOwner
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Remeasurement
import ui.semantics.Role
import ui.semantics.SemanticsKeys
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ui.state.ToggleableValue
import ui.text.font.FontResolver
import androidx.compose.ui.text.font.TypefaceRequest
import ui.text.scroll.ScrollerPosition
import ui.unit.Constraints
import java.lang.reflect.Method
import java.util.Arrays
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.math.abs

/**
 * Single-argument lambda that runs one of several actions on [captured],
 * chosen by [opcode].
 */
class ActionLambda2(
    @JvmField val opcode: Int,
    @JvmField val captured: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Any opcode outside 0..28, including a negative one, falls through to the default Method
     * filter at the end.
     */
    override fun invoke(p1: Any?): Any? {
        return when (opcode) {
            // The captured value must be an array with at least one slot; the argument, which may
            // be null, overwrites slot 0 so the caller can read the measured placeable after the
            // callback has run.
            0 -> {
                (captured as Array<Placeable?>)[0] = p1 as Placeable?
                Unit
            }
            1 -> {
                // Reducer branch: the argument must be a ReduceScope holding a ContentViewState,
                // and the result is a copy of that state with the captured ContentSection passed
                // as the second argument to copy.
                val state = (p1 as ReduceScope).state as ContentViewState
                ContentViewState.copy(
                    state, null, captured as ContentSection, null, null, false, false, false, null,
                    false, false, null, null, null, null, 32763
                )
            }
            2 -> {
                val state = (p1 as ReduceScope).state as ContentViewState
                // The captured Pair must hold two SelectionState values; isSelected is read when
                // the reducer runs, not when this lambda is built.
                val selections = captured as Pair<*, *>
                ContentViewState.copy(
                    state, null, null, null, null, false, false, false, null,
                    (selections.first as SelectionState).isSelected(),
                    (selections.second as SelectionState).isSelected(),
                    null, null, null, null, 31231
                )
            }
            3 -> {
                // Logs, then reloads with false only when the loader reports needsReload, so
                // repeated connectivity callbacks do not reload an up-to-date loader.
                Logs.logger.log("onAvailable internet")
                val loader = captured as ContentLoader
                if (loader.needsReload) {
                    loader.reload(false)
                }
                Unit
            }
            // Returns the counter's previous value and increments it atomically, so concurrent
            // callers get distinct values; for example, a counter at 5 returns 5 and is left at 6.
            4 -> ((captured as IdGenerator).counter as AtomicInteger).getAndIncrement()
            5 -> {
                // Scroll callback of a list: consumes the delta and schedules prefetch of the next item.
                var delta = -(p1 as Number).toFloat()
                val state = captured as ListScrollState
                // Scrolling toward an end that cannot move consumes nothing: the state is left
                // untouched and zero is returned.
                if (delta < 0f && !state.canScrollBackward() || delta > 0f && !state.canScrollForward()) {
                    delta = 0f
                } else {
                    // Precondition: whatever a previous call left pending is at most half a pixel,
                    // because any larger remainder is cleared at the end of each call; a violation
                    // throws IllegalStateException.
                    check(abs(state.scrollToBeConsumed) <= 0.5f) {
                        "entered drag with non-zero pending scroll: " + state.scrollToBeConsumed
                    }
                    state.scrollToBeConsumed += delta
                    // Deltas of half a pixel or less only accumulate in scrollToBeConsumed and are
                    // reported as fully consumed; a later call that pushes the total past 0.5
                    // triggers the remeasure.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        // The pending amount is sampled before forcing a remeasure, and the
                        // difference afterwards is taken as what the layout consumed; with no
                        // Remeasurement present that difference is zero.
                        val beforeRemeasure = state.scrollToBeConsumed
                        (state.remeasurementState.value as Remeasurement?)?.forceRemeasure()
                        val prefetchingEnabled = state.prefetchingEnabled
                        if (prefetchingEnabled) {
                            val consumed = beforeRemeasure - state.scrollToBeConsumed
                            if (prefetchingEnabled) {
                                val layoutInfo = state.layoutInfo()
                                if (!layoutInfo.visibleItems().isEmpty()) {
                                    // A negative consumed amount counts as forward. For example, a
                                    // delta of -10 fully consumed gives -10 - 0 = -10, so the item
                                    // after the last visible one is chosen; a zero amount counts
                                    // as backward.
                                    val scrollingForward = consumed < 0f
                                    val indexToPrefetch = if (scrollingForward) {
                                        (layoutInfo.visibleItems().last() as ListItemInfo).index + 1
                                    } else {
                                        (layoutInfo.visibleItems().first() as ListItemInfo).index - 1
                                    }
                                    // Schedules only for a new target inside [0, totalItemsCount);
                                    // with 20 items and item 19 last visible, index 20 is rejected
                                    // and nothing is scheduled.
                                    if (indexToPrefetch != state.indexToPrefetch &&
                                        indexToPrefetch >= 0 &&
                                        indexToPrefetch < layoutInfo.totalItemsCount()
                                    ) {
                                        // The outstanding handle is cancelled only when the
                                        // direction flips; in the same direction it is simply
                                        // replaced by the new handle.
                                        if (state.wasScrollingForward != scrollingForward) {
                                            state.currentPrefetchHandle?.cancel()
                                        }
                                        state.wasScrollingForward = scrollingForward
                                        state.indexToPrefetch = indexToPrefetch
                                        // The prefetch is measured with the raw value of the
                                        // current premeasure constraints.
                                        val constraints = (state.premeasureConstraints.value as Constraints).value
                                        state.currentPrefetchHandle =
                                            state.prefetchState.schedulePrefetch(indexToPrefetch, constraints)
                                    }
                                }
                            }
                        }
                    }
                    // A remainder larger than half a pixel is removed from the reported delta and
                    // cleared, which keeps the entry precondition for the next call. For example,
                    // a delta of -10 with -4 left over becomes -6, and 6 is returned.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0f
                    }
                }
                -delta
            }
            6 -> {
                // Scroll callback of a grid: consumes the delta and schedules prefetch of the next line.
                var delta = -(p1 as Number).toFloat()
                val state = captured as GridScrollState
                if (delta < 0f && !state.canScrollBackward() || delta > 0f && !state.canScrollForward()) {
                    delta = 0f
                } else {
                    check(abs(state.scrollToBeConsumed) <= 0.5f) {
                        "entered drag with non-zero pending scroll: " + state.scrollToBeConsumed
                    }
                    state.scrollToBeConsumed += delta
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val beforeRemeasure = state.scrollToBeConsumed
                        (state.remeasurementState.value as Remeasurement?)?.forceRemeasure()
                        val prefetchingEnabled = state.prefetchingEnabled
                        if (prefetchingEnabled) {
                            val consumed = beforeRemeasure - state.scrollToBeConsumed
                            if (prefetchingEnabled) {
                                val layoutInfo = state.layoutInfo()
                                if (!layoutInfo.visibleItems().isEmpty()) {
                                    // Forward takes the line after the last visible item, backward
                                    // the line before the first; the range check uses the item
                                    // index next to that edge, while the duplicate check compares
                                    // lines.
                                    val scrollingForward = consumed < 0f
                                    val lineToPrefetch: Int
                                    val closestIndexToPrefetch: Int
                                    if (scrollingForward) {
                                        val lastItem = layoutInfo.visibleItems().last() as GridItemInfo
                                        lineToPrefetch = (if (state.isVertical()) lastItem.row else lastItem.column) + 1
                                        closestIndexToPrefetch =
                                            (layoutInfo.visibleItems().last() as GridItemInfo).index + 1
                                    } else {
                                        val firstItem = layoutInfo.visibleItems().first() as GridItemInfo
                                        lineToPrefetch = -1 + (if (state.isVertical()) firstItem.row else firstItem.column)
                                        closestIndexToPrefetch =
                                            (layoutInfo.visibleItems().first() as GridItemInfo).index - 1
                                    }
                                    if (lineToPrefetch != state.lineToPrefetch &&
                                        closestIndexToPrefetch >= 0 &&
                                        closestIndexToPrefetch < layoutInfo.totalItemsCount()
                                    ) {
                                        val wasScrollingForward = state.wasScrollingForward
                                        val handles = state.currentLinePrefetchHandles
                                        // On a direction flip every handle of the previous line is
                                        // cancelled; the list is then cleared in either case, so
                                        // it only ever holds the handles of the current line.
                                        if (wasScrollingForward != scrollingForward) {
                                            val size = handles.size
                                            if (size > 0) {
                                                val content = handles.content
                                                var i = 0
                                                do {
                                                    (content[i] as PrefetchHandle).cancel()
                                                } while (++i < size)
                                            }
                                        }
                                        state.wasScrollingForward = scrollingForward
                                        state.lineToPrefetch = lineToPrefetch
                                        handles.clear()
                                        // The retriever must map a LineIndex to a list of
                                        // Pair(item index, Constraints); one prefetch is scheduled
                                        // per pair, in list order.
                                        val prefetchInfo = (state.prefetchInfoRetriever.value as Function1<Any?, Any?>)
                                            .invoke(LineIndex(lineToPrefetch)) as List<*>
                                        val count = prefetchInfo.size
                                        for (i in 0 until count) {
                                            val pair = prefetchInfo[i] as Pair<*, *>
                                            val itemIndex = (pair.first as Number).toInt()
                                            val constraints = (pair.second as Constraints).value
                                            handles.add(state.prefetchState.schedulePrefetch(itemIndex, constraints))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The same half-pixel remainder handling as the list branch applies.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0f
                    }
                }
                -delta
            }
            7 -> {
                SemanticsProperties.setRole(p1 as SemanticsPropertyReceiver, (captured as Role).value)
                Unit
            }
            8 -> {
                val viewModel = captured as ScreenViewModel
                Launcher.launch(viewModel.viewModelScope, null, 0, RefreshJob(viewModel, null), 3)
                Unit
            }
            9 -> {
                // True for declared members of a class that has a read-only counterpart.
                val descriptor = p1 as MemberDescriptor
                if (descriptor.kind() == MemberKind.DECLARATION) {
                    val classDescriptor = descriptor.containingDeclaration() as ClassDescriptor
                    ClassMapping.mutableToReadOnly.containsKey(DescriptorUtils.fqNameUnsafe(classDescriptor))
                } else {
                    false
                }
            }
            10 -> DisposeCallback(0, captured as LayoutItemHandle)
            11 -> DisposeCallback(1, captured as LayoutStateHandle)
            12 -> {
                // Index of the item whose key equals the argument, or -1.
                val keys = captured as ItemKeyProvider
                var found = -1
                val count = keys.itemCount()
                for (index in 0 until count) {
                    if (keys.getKey(index) == p1) {
                        found = index
                        break
                    }
                }
                found
            }
            13 -> {
                val viewModel = captured as DetailViewModel
                Launcher.launch(viewModel.viewModelScope, null, 0, LoadDataJob(viewModel, null), 3)
                Launcher.launch(viewModel.viewModelScope, null, 0, ObserveDataJob(viewModel, null), 3)
                Unit
            }
            14 -> {
                // Scroll callback of a staggered grid: consumes the delta and prefetches one item per lane.
                var result = 0f
                var delta = -(p1 as Number).toFloat()
                val state = captured as StaggeredGridScrollState
                // Negation of the blocked-direction test used by the other scroll branches.
                if ((!(delta < 0f) || state.canScrollBackward()) && (!(delta > 0f) || state.canScrollForward())) {
                    check(abs(state.scrollToBeConsumed) <= 0.5f) {
                        "entered drag with non-zero pending scroll: " + state.scrollToBeConsumed
                    }
                    state.scrollToBeConsumed += delta
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        val beforeRemeasure = state.scrollToBeConsumed
                        state.remeasurement?.forceRemeasure()
                        if (state.prefetchingEnabled) {
                            val consumed = beforeRemeasure - state.scrollToBeConsumed
                            val layoutInfo = state.layoutInfoState.value as StaggeredLayoutInfo
                            if (!layoutInfo.visibleItems().isEmpty()) {
                                val scrollingForward = consumed < 0f
                                val items = layoutInfo.visibleItems()
                                var itemIndex =
                                    ((if (scrollingForward) items.last() else items.first()) as StaggeredItemInfo).index
                                // The per-lane candidates are recomputed only when the edge item
                                // differs from the last base index.
                                if (itemIndex != state.prefetchBaseIndex) {
                                    state.prefetchBaseIndex = itemIndex
                                    val prefetched = LinkedHashSet<Int>()
                                    // One candidate per lane. itemIndex carries over from lane to
                                    // lane, so each lane's search starts from the index the
                                    // previous lane found.
                                    val laneCount = state.laneOffsets.size
                                    var lane = 0
                                    val handles = state.currentPrefetchHandles
                                    while (lane < laneCount) {
                                        val laneInfo = state.laneInfo
                                        if (scrollingForward) {
                                            // Forward: advance to the next index assigned to this
                                            // lane, searching only up to anchor plus the size of
                                            // the lane table. For example, with anchor 10 and 5
                                            // entries, the search stops at 15 and yields 15.
                                            itemIndex++
                                            val end = laneInfo.anchor + (laneInfo.lanes as IntArray).size
                                            while (true) {
                                                if (itemIndex >= end) {
                                                    itemIndex = (laneInfo.lanes as IntArray).size + laneInfo.anchor
                                                    break
                                                }
                                                if (laneInfo.isInLane(itemIndex, lane)) {
                                                    break
                                                }
                                                itemIndex++
                                            }
                                        } else {
                                            // Backward: the lane info supplies the previous index
                                            // that belongs to this lane.
                                            itemIndex = laneInfo.findPreviousItemIndex(itemIndex, lane)
                                        }
                                        // An out-of-range index or one already chosen ends the
                                        // whole loop, not just this lane, so later lanes get no
                                        // candidate.
                                        if (itemIndex < 0 ||
                                            itemIndex >= layoutInfo.totalItemsCount() ||
                                            prefetched.contains(itemIndex)
                                        ) {
                                            break
                                        }
                                        prefetched.add(itemIndex)
                                        // An index that already has a handle keeps it; only new
                                        // indices are scheduled.
                                        if (!handles.containsKey(itemIndex)) {
                                            val spanProvider = state.spanProvider
                                            val fullSpan = spanProvider != null && spanProvider.isFullSpan(itemIndex)
                                            val firstLane = if (fullSpan) 0 else lane
                                            val spanCount = if (fullSpan) state.laneOffsets.size else 1
                                            val offsets = state.laneOffsets
                                            // laneOffsets are read as cumulative lane ends. With
                                            // offsets [100, 200, 300], lane 1 gets 200 - 100 =
                                            // 100, and a full-span item gets offsets[2] - 0 = 300.
                                            val crossAxisSize = offsets[spanCount + firstLane - 1] -
                                                (if (firstLane == 0) 0 else offsets[firstLane - 1])
                                            // Only the cross axis is fixed: the width for a
                                            // vertical grid, the height otherwise.
                                            val childConstraints = if (state.isVertical) {
                                                FixedConstraints.fixedWidth(crossAxisSize)
                                            } else {
                                                FixedConstraints.fixedHeight(crossAxisSize)
                                            }
                                            handles[itemIndex] =
                                                state.prefetchState.schedulePrefetch(itemIndex, childConstraints)
                                        }
                                        lane++
                                    }
                                    // Cancel prefetches that are no longer wanted.
                                    val iterator = handles.entries.iterator()
                                    // Drops and cancels every handle not chosen in this round, so
                                    // afterwards the map's keys are exactly the indices prefetched
                                    // in this round.
                                    while (iterator.hasNext()) {
                                        val entry = iterator.next()
                                        if (!prefetched.contains(entry.key)) {
                                            (entry.value as PrefetchHandle).cancel()
                                            iterator.remove()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The same half-pixel remainder handling applies before the consumed delta is
                    // stored for the negated return.
                    if (abs(state.scrollToBeConsumed) > 0.5f) {
                        delta -= state.scrollToBeConsumed
                        state.scrollToBeConsumed = 0f
                    }
                    result = delta
                }
                -result
            }
            15 -> {
                // Reducer: copies the MainViewState and passes the captured WhatsNewList as the
                // third argument to copy.
                val state = (p1 as ReduceScope).state as MainViewState
                MainViewState.copy(
                    state, null, null, captured as WhatsNewList, false, null, false, false, false, 0, 0,
                    null, null, null, 524283
                )
            }
            16 -> {
                val state = (p1 as ReduceScope).state as MainViewState
                // The captured Triple must hold a Boolean and two SelectionState values; a null
                // first element fails the Boolean cast.
                val values = captured as Triple<*, *, *>
                MainViewState.copy(
                    state, null, null, null, false, null, false, false, values.first as Boolean, 0, 0, null,
                    values.second as SelectionState, values.third as SelectionState, 130559
                )
            }
            17 -> {
                // Logs, then launches LoadTimestampJob in the handler's scope and returns at once
                // without waiting for it.
                Logs.logger.log("Rate us flow has finished")
                val handler = captured as ReviewFlowHandler
                val job = LoadTimestampJob(handler, null)
                Launcher.launch(handler.scope as Scope, null, 0, job, 3)
                Unit
            }
            18 -> {
                val module = p1 as ModuleDescriptor
                // Builds the array type whose element type is the captured built-ins' string type,
                // using the built-ins of the module passed as the argument.
                val arrayType: SimpleKotlinType =
                    module.builtIns().arrayType((captured as BuiltInTypes).stringType())
                arrayType
            }
            19 -> {
                (captured as OffsetAnimator).animation.valueState.value = (p1 as Number).toFloat()
                Unit
            }
            20 -> {
                // A non-null error is recorded as a FinalState in the store's state; with a null
                // error this step is skipped.
                val error = p1 as Throwable?
                if (error != null) {
                    val storeState = (captured as FileStore).state
                    storeState.updateState(null, FinalState(error))
                }
                val lock = FileStore.activeFilesLock
                val store = captured as FileStore
                // The store's absolute path is removed from the shared activeFiles registry
                // whether or not an error occurred, under activeFilesLock so that concurrent
                // stores do not modify the registry at the same time.
                synchronized(lock) {
                    FileStore.activeFiles.remove(store.file().absolutePath)
                }
                Unit
            }
            21 -> {
                (captured as JournalCache).hasJournalErrors = true
                Unit
            }
            22 -> {
                val fqName = p1 as FqName
                val module = captured as ModuleImpl
                val storageManager = module.storageManager
                // Creates a new PackageView on every call, sharing the module's storage manager.
                PackageView(module, fqName, storageManager)
            }
            23 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val value = captured as ToggleableValue
                // Sets the toggleable state on the receiver through the delegated property setter.
                SemanticsKeys.toggleableState.setValue(receiver, SemanticsProperties.delegatedProperties[16], value)
                Unit
            }
            24 -> {
                (captured as SuspendedContinuation<Unit>).resume(Unit)
                Unit
            }
            25 -> DisposeCallback(3, captured as EffectOwner)
            26 -> {
                // Clamps the scroll delta so the offset stays within [0, maximum].
                var delta = (p1 as Number).toFloat()
                val position = captured as ScrollerPosition
                val newOffset = position.offset() + delta
                val maximum = position.maximumState
                if (newOffset > (maximum.value as Number).toFloat()) {
                    delta = (maximum.value as Number).toFloat() - position.offset()
                } else if (newOffset < 0f) {
                    delta = -position.offset()
                }
                // The offset is updated by the clamped delta, so it lands exactly on a bound when
                // the clamp applies.
                position.offsetState.value = position.offset() + delta
                delta
            }
            27 -> {
                // Resolves the typeface again without a font family.
                val request = p1 as TypefaceRequest
                val fontWeight = request.fontWeight
                val synthesis = request.fontSynthesis
                val cacheKey = request.cacheKey
                val style = request.fontStyle
                // Keeps the weight, style, synthesis and cache key but drops the family, then
                // resolves through the captured resolver and returns the value of the result.
                val withoutFamily = TypefaceRequest(null, fontWeight, style, synthesis, cacheKey)
                (captured as FontResolver).resolve(withoutFamily).value
            }
            28 -> {
                val analytics = (captured as OnboardingViewModel).analytics
                // Records the onboarding start event; the argument is ignored.
                analytics.tracker.track(AnalyticsEvent("onboarding_start", null, 6))
                Unit
            }
            else -> {
                // Keeps non-synthetic methods, skipping the generated values()/valueOf() of enums.
                val method = p1 as Method
                // Synthetic methods are always rejected.
                var result = false
                if (!method.isSynthetic) {
                    if ((captured as JavaClassInfo).klass.isEnum) {
                        val name = method.name
                        // In an enum, only the parameterless values() and valueOf(String) are
                        // excluded; other overloads with these names are kept.
                        val isEnumHelper = when (name) {
                            "values" -> method.parameterTypes.isEmpty()
                            "valueOf" -> Arrays.equals(method.parameterTypes, arrayOf<Class<*>>(String::class.java))
                            else -> false
                        }
                        if (!isEnumHelper) {
                            result = true
                        }
                    } else {
                        // Every non-synthetic method of a non-enum class is kept.
                        result = true
                    }
                }
                result
            }
        }
    }
}
