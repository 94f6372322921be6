/*
 * Runs one of eighteen lambda bodies, picked by the branch number, against the single argument and
 * up to four captured values. The bodies place measured rows, items or pinned children; build
 * navigation transitions and list or details states; wire constraint blocks; sync swipe anchors,
 * text input sessions and saveable state; create a pager; fork type checks; and drive frame-based
 * and decay animations. Each captured slot is cast to the type its branch expects, so the branch
 * number and the capture order must match whatever built the instance. Nothing is shared between
 * calls except the objects passed in as captures.
 */
package app.layout

import actions.NavigateAction
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import anim.AnimatedValue
import anim.AnimationRunScope
import anim.ChildAnimation
import anim.EndState
import anim.RepeatingTransition
import binders.PageBinder
import catalog.BadgeStyle
import catalog.CatalogSource
import collapse.CollapseLayout
import collapse.PinnedSlot
import collection.ObjectVector
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.m1_2
import config.Limits
import constraint.ConstrainedRef
import app.cropper.ui.ConstraintBlock
import constraint.Dimension
import constraint.HorizontalLine
import constraint.SizeMode
import constraint.VerticalLine
import content.ContentItem
import coroutines.CoroutineHost
import coroutines.Launcher
import details.DetailsState
import disposers.RegistryEntryDisposer
import errors.UnexpectedBranchException
import filters.FilterOption
import forks.ForkBlock
import home.AnimationHelpers
import home.HomeModel
import home.PageAdapter
import home.PageListener
import home.PagerTask
import input.EditCommandProcessor
import input.EditValue
import input.InputOptions
import lazylist.ItemContext
import lazylist.MeasuredItem
import listing.CountdownTask
import listing.ListModel
import listing.ListState
import listing.Selection
import material.AnchorChangeHandler
import material.AnchoredSwipeState
import material.CurrentValueSource
import material.SheetEffectResult
import material.SheetPosition
import measure.MeasuringScope
import measure.PlaceScope
import measure.PlaceableItem
import navstack.StackHost
import pager.PageCallback
import pager.PagerView
import providers.ValueProvider
import reduce.ReduceScope
import rounding.Rounding
import routing.RouteController
import routing.RouteDestination
import routing.RouteEntry
import routing.RouteNavigator
import runtime.BuiltInPolicy
import runtime.MutableValueState
import runtime.SnapshotValue
import runtime.ValueState
import saveable.StateRegistry
import scroll.ScrollTarget
import textfield.FieldEffectResult
import textfield.FieldState
import textfield.InputSessions
import transition.ContentChange
import transition.ContentScope
import transition.EnterEffect
import transition.ExitEffect
import transition.Transitions
import typecheck.CheckerState
import typecheck.ForkScope
import types.TypeMarker
import typesystem.TypeSystemContext
import units.PackedSize

/**
 * Several one-argument lambdas merged into one class; [branch] selects the body that runs,
 * and the four captures hold that body's captured values.
 */
class SwitchLambda(
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val branch: Int
) : (Any?) -> Any? {

    /**
     * Casts are unchecked, so a capture or argument of the wrong type for the chosen branch fails
     * with a ClassCastException at its first use. Branches that only act for effect return Unit;
     * the rest return a new state, result marker, view or disposer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (branch) {
            // Places every row of the flow result, reading each row's cross-axis offset from the
            // IntArray at the same index, so that array must hold at least as many entries as
            // there are rows.
            0 -> {
                val receiver = value as PlaceScope
                var index = 0
                val rows = (capture0 as FlowResult).items as ObjectVector
                val count = rows.count
                // The do-while runs its body before testing, so this guard keeps an empty vector
                // from reading index 0.
                if (count > 0) {
                    val content = rows.items
                    do {
                        val row = content[index] as RowResult
                        val crossAxisOffset = (capture2 as IntArray)[index]
                        val layoutDirection = (capture3 as MeasuringScope).layoutDirection
                        (capture1 as RowHelper).placeRow(receiver, row, crossAxisOffset, layoutDirection)
                    } while (++index < count)
                }
                Unit
            }
            // Builds the transition for a navigation content change, sized by how many entries the
            // back stack currently holds.
            1 -> {
                val scope = value as ContentScope
                val size = ((capture0 as StackHost).state().backStack.values.value as List<*>).size.toFloat()
                // Only targets listed in the captured state get the captured enter and exit
                // effects; any other target gets no animation in either direction.
                if (((capture3 as ValueState).value as List<*>).contains(scope.targetState())) {
                    val enter = (capture1 as (Any?) -> Any?).invoke(scope) as EnterEffect
                    val exit = (capture2 as (Any?) -> Any?).invoke(scope) as ExitEffect
                    // With three entries on the back stack the size passed here is 3.0.
                    ContentChange(enter, exit, size, 8)
                } else {
                    Transitions.combine(EnterEffect.none, ExitEffect.none)
                }
            }
            // Places three captured item lists in order, first, second, then third, all with the
            // same item context, so later lists are placed after earlier ones.
            2 -> {
                val receiver = value as PlaceScope
                val list = capture0 as List<MeasuredItem>
                val size = list.size
                var i = 0
                val context = capture3 as ItemContext
                while (i < size) {
                    list[i].place(receiver, context)
                    i += 1
                }
                val list2 = capture1 as List<MeasuredItem>
                val size2 = list2.size
                for (j in 0 until size2) {
                    list2[j].place(receiver, context)
                }
                val list3 = capture2 as List<MeasuredItem>
                val size3 = list3.size
                for (k in 0 until size3) {
                    list3[k].place(receiver, context)
                }
                Unit
            }
            // Starts an input session only when there is a value to edit and the field has focus;
            // otherwise the field's session is left as it was.
            3 -> {
                if ((capture0 as EditValue?) != null) {
                    val field = capture1 as FieldState
                    if (field.isFocused()) {
                        val editValue = capture0 as EditValue
                        val token = field.token
                        // The new session replaces the field's stored one and gets the field's own
                        // change and action callbacks, so edits flow back through the field.
                        field.session = InputSessions.start(
                            editValue,
                            capture2 as InputOptions,
                            token,
                            capture3 as EditCommandProcessor,
                            field.onValueChange,
                            field.onAction
                        )
                    }
                }
                FieldEffectResult()
            }
            // Derives the next list state: when the captured delay is positive a countdown job is
            // launched on the model and the state is marked not enabled until then.
            4 -> {
                val state = (value as ReduceScope).state as ListState
                val selection = capture0 as Selection?
                val index = selection?.index
                // The delay is truncated to an Int, so a delay of 0.9 becomes 0, starts no
                // countdown and leaves the state enabled.
                val delay = (capture2 as Limits).delay.toInt()
                val model = capture1 as ListModel
                val counting = delay > 0
                if (counting) {
                    Launcher.launch(androidx.lifecycle.f0_2.k(model), null, 0, CountdownTask(delay, model, null), 3)
                }
                val enabled = !counting
                val empty = (capture3 as List<*>).isEmpty()
                val list = capture3 as List<*>
                // The selection's index is null when there is no selection; the empty flag follows
                // the captured list, so an empty list yields empty set to true.
                ListState.copyWith(state, capture0 as Selection?, list, enabled, false, empty, index, null, 305)
            }
            // When the captured value no longer equals the source's current value, the callback
            // receives the new value and the captured Boolean state is flipped so observers see a
            // change.
            5 -> {
                val source = capture1 as CurrentValueSource
                if (capture0 != source.currentValue) {
                    (capture2 as (Any?) -> Any?).invoke(source.currentValue)
                    val toggle = capture3 as MutableValueState
                    toggle.value = !(toggle.value as Boolean)
                }
                SheetEffectResult()
            }
            // Recomputes swipe anchors for a new packed size and, when they change, stores them
            // and may move the sheet to a target that still has an anchor.
            6 -> {
                val packedSize = (value as PackedSize).packed
                val state = capture0 as AnchoredSwipeState
                val previousAnchors = state.anchors() as Map<Any?, Any?>
                val newAnchors = LinkedHashMap<Any?, Any?>()
                // Each key gets an anchor from the captured calculator; a key whose calculator
                // returns null is left out, so with keys Hidden, HalfExpanded and Expanded and a
                // null for HalfExpanded the new map holds two entries.
                for (key in capture1 as Set<*>) {
                    val size = PackedSize(packedSize)
                    val anchor = (capture3 as (Any?, Any?) -> Any?).invoke(key, size) as Float?
                    if (anchor != null) {
                        newAnchors[key] = anchor
                    }
                }
                // Equal maps mean nothing moved, so the state and offset stay untouched.
                if (previousAnchors != newAnchors) {
                    val previousTargetValue = state.targetState.value
                    // Emptiness is read before the new anchors are stored, because afterwards the
                    // map is no longer empty.
                    val wasEmpty = state.anchors().isEmpty()
                    state.anchorsState.value = newAnchors
                    // On the first anchoring the offset is taken from the current state's new
                    // anchor; if that state has no anchor, the offset is left unset and the change
                    // is treated like a later one.
                    val offsetRestored = if (wasEmpty) {
                        val offset = (state.anchors() as Map<Any?, Any?>)[state.currentState.value] as Float?
                        val found = offset != null
                        if (found) {
                            state.offsetState.value = offset
                        }
                        found
                    } else {
                        true
                    }
                    // Anchors set for the first time with a known offset need no follow-up.
                    if (!(offsetRestored && wasEmpty)) {
                        val handler = capture2 as AnchorChangeHandler?
                        if (handler != null) {
                            // A Hidden target stays Hidden; any other known position moves to
                            // HalfExpanded when present, else Expanded, else Hidden, and an
                            // unknown ordinal throws.
                            val previousTarget = previousTargetValue as SheetPosition
                            val previousOffset = previousAnchors[previousTarget] as Float?
                            val ordinal = previousTarget.ordinal
                            var target = SheetPosition.Hidden
                            if (ordinal != 0) {
                                if (ordinal != 1 && ordinal != 2) {
                                    throw UnexpectedBranchException(0)
                                }
                                if (newAnchors.containsKey(SheetPosition.HalfExpanded)) {
                                    target = SheetPosition.HalfExpanded
                                } else if (newAnchors.containsKey(SheetPosition.Expanded)) {
                                    target = SheetPosition.Expanded
                                }
                            }
                            // The offset for the chosen target in the new anchors is compared with
                            // the one the previous target had in the old anchors.
                            val newOffset = (kotlin.collections.W_2.d(target, newAnchors) as Number).toFloat()
                            // The sheet is moved only when the offset changed or the previous
                            // target had no anchor before.
                            if (previousOffset == null || newOffset != previousOffset) {
                                val sheet = handler.sheet
                                // During a running animation the move continues with the last
                                // recorded velocity; otherwise it jumps straight to the target.
                                if (sheet.swipeState.animationTarget.value != null) {
                                    val velocity = (sheet.swipeState.lastVelocity.value as Number).toFloat()
                                    handler.animateTo.invoke(target, velocity)
                                } else {
                                    handler.snapTo.invoke(target)
                                }
                            }
                        }
                    }
                }
                Unit
            }
            // Derives the next details state from the captured item, copying its label and caption
            // along with the two captured lists and the filter option.
            7 -> {
                val state = (value as ReduceScope).state as DetailsState
                val item = capture0 as ContentItem
                DetailsState.copyWith(
                    state,
                    item,
                    0,
                    0,
                    null,
                    null,
                    null,
                    item.label,
                    item.caption,
                    capture1 as List<*>,
                    null,
                    null,
                    capture2 as FilterOption,
                    false,
                    null,
                    capture3 as List<*>,
                    30270
                )
            }
            // Stretches the block in both directions and pairs each edge with one captured line,
            // start and end with vertical lines and top and bottom with horizontal ones, all with
            // the same margin.
            8 -> {
                val scope = value as ConstraintBlock
                val mode = SizeMode.spread
                scope.width(Dimension(mode))
                scope.height(Dimension(mode))
                // The same margin value is passed for all four edges.
                val margin = 1f
                m1_2.J(scope.startAnchor, capture0 as VerticalLine, margin, 4)
                d_2.D(scope.topAnchor, capture1 as HorizontalLine, margin, 4)
                m1_2.J(scope.endAnchor, capture2 as VerticalLine, margin, 4)
                d_2.D(scope.bottomAnchor, capture3 as HorizontalLine, margin, 4)
                Unit
            }
            // Adds the entry to the controller's back stack under the captured destination and
            // arguments, after setting the flag on the first capture.
            9 -> {
                val entry = value as RouteEntry
                (capture0 as kotlin.jvm.internal.D_2).a = true
                val restored = kotlin.collections.N.a
                val destination = capture2 as RouteDestination
                val arguments = capture3 as Bundle
                (capture1 as RouteController).addToBackStack(destination, arguments, entry, restored)
                Unit
            }
            // Registers a provider over the two captured states with the registry under the
            // captured key, refusing values the registry cannot save.
            10 -> {
                val first = capture2 as MutableValueState
                val second = capture3 as MutableValueState
                val registry = capture0 as StateRegistry
                val provider = ValueProvider(first, second, registry, 13)
                val current = provider.invoke()
                // A null value is never checked, so only non-null values that the registry rejects
                // cause the error.
                if (current != null && !registry.canSave(current)) {
                    // The message depends on the value kind: a snapshot value with a policy other
                    // than the three built-in ones is told to use a custom saver; other snapshot
                    // values and plain values get a message that includes the value itself.
                    val message = if (current is SnapshotValue) {
                        val policy = current.policy
                        if (policy !== BuiltInPolicy.first && policy !== BuiltInPolicy.third && policy !== BuiltInPolicy.second) {
                            "If you use a custom SnapshotMutationPolicy for your MutableState you have to write a custom Saver"
                        } else {
                            StringBuilder("MutableState containing ")
                                .append(current.value)
                                .append(" cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it as a stateSaver parameter to rememberSaveable().")
                                .toString()
                        }
                    } else {
                        StringBuilder()
                            .append(current)
                            .append(" cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().")
                            .toString()
                    }
                    throw IllegalArgumentException(message)
                }
                // The returned disposer wraps this registry entry.
                val entry = registry.register(capture1 as String, provider)
                RegistryEntryDisposer(9, entry)
            }
            // Builds a full-size pager for the home pages, wires its adapter, posts a start task
            // and registers a page callback before returning it.
            11 -> {
                val context = value as Context
                val pager = PagerView(context)
                // Both dimensions are -1, the match-parent value in ViewGroup.LayoutParams.
                pager.layoutParams = ViewGroup.LayoutParams(-1, -1)
                pager.setOrientation(0)
                val model = capture0 as HomeModel
                val pages = model.pages
                val source = capture1 as CatalogSource
                val listener = capture2 as PageListener
                val binder = PageBinder(context, source, listener, 2)
                val navigator = capture3 as RouteNavigator
                val navigateAction = NavigateAction(navigator, 2)
                pager.setAdapter(PageAdapter(pages, binder, navigateAction))
                // The task is posted, so it runs on a later pass of the view's message queue
                // rather than during this build.
                pager.post(PagerTask(pager, model, 0))
                // The pager's RecyclerView and the RecyclerView field scaled here are private, hence reflection.
                val recyclerField = PagerView::class.java.getDeclaredField("j")
                recyclerField.isAccessible = true
                val recyclerView = recyclerField.get(pager) as RecyclerView
                val scaledField = RecyclerView::class.java.getDeclaredField("w0")
                scaledField.isAccessible = true
                val original = scaledField.get(recyclerView) as Int
                // Whatever value the field held is tripled, so 8 becomes 24.
                scaledField.set(recyclerView, original * 3)
                val callback = PageCallback(listener)
                (pager.pageCallbacks.list as ArrayList<Any?>).add(callback)
                pager
            }
            // Sizes the badge to its content, sets its vertical side from the style against the
            // reference, and aligns it horizontally between the two captured lines.
            12 -> {
                val scope = value as ConstraintBlock
                scope.width(Dimension(SizeMode.wrap))
                val style = capture0 as BadgeStyle
                val vertical = style.verticalPlacement.ordinal
                val ref = capture1 as ConstrainedRef
                // Ordinal 0 ties the badge's bottom to the reference top and ordinal 1 ties its
                // top to the reference bottom; any other ordinal sets no vertical link.
                when (vertical) {
                    0 -> d_2.D(scope.bottomAnchor, ref.top, -1f, 4)
                    1 -> d_2.D(scope.topAnchor, ref.bottom, -1f, 4)
                }
                when (style.horizontalAlignment.ordinal) {
                    // The three alignment cases differ only in the 0.5, 0.0 or 1.0 argument; an
                    // alignment ordinal outside 0 to 2 adds no horizontal link.
                    0 -> ConstraintBlock.linkBetween(scope, capture2 as VerticalLine, capture3 as VerticalLine, 0.0f, 0.0f, 0.5f, 60)
                    1 -> ConstraintBlock.linkBetween(scope, capture2 as VerticalLine, capture3 as VerticalLine, 0.0f, 0.0f, 0.0f, 60)
                    2 -> ConstraintBlock.linkBetween(scope, capture2 as VerticalLine, capture3 as VerticalLine, 0.0f, 0.0f, 1.0f, 60)
                }
                Unit
            }
            // Tries each captured type against the other type in turn and stops after the first
            // success; later types are still iterated but not invoked.
            13 -> {
                val fork = value as ForkScope
                for (type in capture0 as List<TypeMarker>) {
                    val other = capture3 as TypeMarker
                    val state = capture1 as CheckerState
                    val context = capture2 as TypeSystemContext
                    val block = ForkBlock(state, context, type, other, 5)
                    // Once one fork succeeded, the remaining ones are skipped.
                    if (fork.result) {
                        continue
                    }
                    // The fork result is overwritten with each attempt, so it is true only if some
                    // attempt returned true.
                    fork.result = block.invoke() as Boolean
                }
                Unit
            }
            // Keeps an animated value inside its bounds at each animation step, stopping the run
            // when clamping changed the value.
            14 -> {
                val scope = value as AnimationRunScope
                val animated = capture0 as AnimatedValue
                AnimationHelpers.syncState(scope, animated.state)
                val current = scope.valueState
                val clamped = AnimatedValue.clamp(animated, current.value)
                // A value already within bounds clamps to itself, so only an out-of-range value
                // takes the writing and cancelling path.
                val unchanged = clamped == current.value
                val onUpdate = capture2 as ((Any?) -> Any?)?
                if (!unchanged) {
                    // The clamped value is written to both the animated state and the captured end
                    // state before the update callback, so the callback sees the final value.
                    animated.state.valueState.value = clamped
                    (capture1 as EndState).valueState.value = clamped
                    onUpdate?.invoke(animated)
                    scope.cancel()
                    (capture3 as kotlin.jvm.internal.D_2).a = true
                } else {
                    onUpdate?.invoke(animated)
                }
                Unit
            }
            // Advances a repeating group of child animations to the current frame time, or to the
            // captured play time when one is set.
            15 -> {
                val frameTime = (value as Number).toLong()
                val playTimeState = (capture0 as MutableValueState).value as ValueState?
                val playTime = if (playTimeState != null) (playTimeState.value as Number).toLong() else frameTime
                val transition = capture1 as RepeatingTransition
                val startTime = transition.startTime
                val animations = transition.animations
                val host = capture3 as CoroutineHost
                val scaleRef = capture2 as kotlin.jvm.internal.E_2
                // Restart all child animations on the first frame or when the duration scale changed.
                if (startTime == Long.MIN_VALUE || scaleRef.a != AnimationHelpers.durationScale(host.context())) {
                    transition.startTime = frameTime
                    val count = animations.count
                    if (count > 0) {
                        val items = animations.items
                        var i = 0
                        do {
                            (items[i] as ChildAnimation).restart = true
                        } while (++i < count)
                    }
                    scaleRef.a = AnimationHelpers.durationScale(host.context())
                }
                val scale = scaleRef.a
                // A zero scale jumps every child to its target value and flags it to restart, so
                // none animate.
                if (scale == 0.0f) {
                    val count = animations.count
                    if (count > 0) {
                        val items = animations.items
                        var i = 0
                        do {
                            val child = items[i] as ChildAnimation
                            val target = child.spec.targetValue
                            child.valueState.value = target
                            child.restart = true
                        } while (++i < count)
                    }
                } else {
                    // Play time is measured from the transition start and divided by the scale: a
                    // play time of 3000 with start 1000 and scale 2.0 gives 1000.
                    val playTimeNanos = ((playTime - transition.startTime) / scale).toLong()
                    val count = animations.count
                    var allFinished = true
                    if (count > 0) {
                        val items = animations.items
                        var i = 0
                        do {
                            val child = items[i] as ChildAnimation
                            if (!child.finished) {
                                child.status.valueState.value = false
                                if (child.restart) {
                                    child.restart = false
                                    // A restarting child takes the current play time as its start,
                                    // so its own elapsed time begins at 0.
                                    child.startOffset = playTimeNanos
                                }
                                val elapsed = playTimeNanos - child.startOffset
                                child.valueState.value = child.spec.valueAt(elapsed)
                                child.finished = child.spec.isFinishedAt(elapsed)
                            }
                            // A child that finished earlier is skipped but still counts as
                            // finished, so the transition stops running once every child is done.
                            if (!child.finished) {
                                allFinished = false
                            }
                        } while (++i < count)
                    }
                    transition.runningState.value = !allFinished
                }
                Unit
            }
            // Places children of a collapsing layout: pinned slots move up as the layout
            // collapses, all others stay at the origin.
            16 -> {
                val scope = value as PlaceScope
                val layout = capture0 as CollapseLayout
                val fraction = layout.progress.fraction()
                (capture1 as List<*>).forEachIndexed { index, item ->
                    val placeable = item as PlaceableItem
                    // The slot list is indexed in step with the placeables, so it needs at least
                    // as many entries.
                    if ((capture2 as List<*>)[index] is PinnedSlot) {
                        val expanded = layout.expandedHeight
                        val density = capture3 as MeasuringScope
                        // With fraction 0.25, an expanded height of 100 px and a collapsed height
                        // of 40 px, the slot moves to y = -round(0.75 * 60) = -45.
                        PlaceScope.placeAt(
                            scope,
                            placeable,
                            0,
                            -Rounding.round((1 - fraction) * (density.toPixels(expanded) - density.toPixels(layout.collapsedHeight)))
                        )
                    } else {
                        PlaceScope.placeAt(scope, placeable, 0, 0)
                    }
                }
                Unit
            }
            else -> {
                // Turns each decay animation frame into a scroll by the change since the last
                // frame, storing the new value and the velocity in the captured holders.
                val scope = value as AnimationRunScope
                val current = (scope.valueState.value as Number).toFloat()
                val lastValue = capture0 as kotlin.jvm.internal.E_2
                // The holder in the first capture keeps the value from the previous frame, so a
                // frame at 30 after one at 20 scrolls by 10.
                val delta = current - lastValue.a
                val consumed = (capture1 as ScrollTarget).scrollBy(delta)
                lastValue.a = (scope.valueState.value as Number).toFloat()
                val velocity = (scope.velocity() as Number).toFloat()
                (capture2 as kotlin.jvm.internal.E_2).a = velocity
                // Stop the decay once the target no longer consumes the scroll.
                if (Math.abs(delta - consumed) > 0.5f) {
                    scope.cancel()
                }
                Unit
            }
        }
    }
}
