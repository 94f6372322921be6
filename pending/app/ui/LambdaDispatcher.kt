/*
 * Runs one of twenty-four numbered bodies or a fallback, chosen per instance by caseIndex. Each
 * body casts the call arguments and the captured pair to the types it expects, so a mismatched
 * pairing fails with a ClassCastException. The composable bodies receive a Composer and an Int
 * mask. They may skip, and they keep their group starts and ends paired within the call. The rest
 * are callbacks that write into MutableValue or Ref holders, launch jobs, or compute a result: a
 * MeasureResult, a persistent map or a Boolean. Every other body returns Unit.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import animatednav.AnimatedDestination
import animation.AnimatedScope
import animation.InlineHelpers
import app.calendar3.CalendarViewModel
import calendar.SetTimeJob
import composables.ComposeUtils
import coroutines.Launcher
import coroutines.TaskScope
import editing.ContentSpec
import editing.Layer
import editing.TransformState
import editor.EditorViewModel
import editor.MoveItemJob
import functions.TriFunction
import geometry.PointOffset
import gestures.ScrollSink
import graphics.Shapes
import groups.GroupEnds
import handlers.StateClickLambda
import input.Clickables
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layout.Arrangements
import layout.ColumnPolicies
import layout.EffectLambda
import layout.Paddings
import layout.SlotLambda
import layout.Wraps
import lazylayout.CachedContent
import lazylayout.IndexedLambda
import lazylayout.ItemContentFactory
import lazylayout.ItemMeasureScope
import lazylayout.ItemProvider
import locals.LocalValueMap
import maps.MapFactory
import material.AnimateToTarget
import material.DialogViews
import material.DragValues
import material.Palette
import material.PaletteLocal
import material.SwipeState
import material.SwipeTarget
import material.TextViews
import material.TypeScale
import material.TypeScaleLocal
import ui.layout.MeasureResult
import measure.ReusableNodeState
import measure.SubcomposeScope
import media.TimeRange
import menu.MenuOption
import menu.MenuViews
import model.Endpoint
import modifiers.Backgrounds
import modifiers.Materializers
import navigation.BackStackEntry
import node.UiNodeSetters
import paging.AccessHint
import paging.HintHolder
import paging.LoadKind
import persistent.PersistentValueMapBuilder
import pointer.PointerChange
import popup.PopupCallback
import popup.PopupLambdas
import popup.PopupMeasure
import popup.PopupWindowLayout
import positioning.LayoutCallbacks
import rendering.StateContentLambda
import resources.ResourceUtils
import routes.Route
import runtime.ComposerSupport
import runtime.MutableValue
import runtime.NodeApplier
import runtime.NodeLifecycle
import runtime.ProvidedEntry
import runtime.RecordedChange
import runtime.RuntimeUtils
import runtime.SlotComposer
import runtime.Slots
import runtime.UpdaterScope
import screens.NavItem
import screens.NavItemViews
import scrolling.ScrollByJob
import scrolling.ScrollableController
import semantics.SemanticsModifiers
import strings.StringFormatting
import support.PointerTracking
import support.ViewModelLaunch
import types.TypeRef
import types.TypeRefImpl
import ui.Alignments
import ui.EmptyModifier
import unit.Direction
import unit.PackedConstraints
import unit.ScreenDensity
import velocity.SpeedTracker

/**
 * Two-argument lambda whose body is selected by [caseIndex]; [first] and [second] are the captured values.
 */
class LambdaDispatcher(
    @JvmField val first: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val second: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This is the starting point for the modifier chains built in cases 5, 12 and 14. The
        // other cases never read it.
        val modifierRoot = EmptyModifier.INSTANCE
        // Any caseIndex outside 0 to 23 runs the else body.
        return when (caseIndex) {
            // Calls the captured TriFunction with the captured ContentState first, then the two
            // endpoints in the order they arrived.
            0 -> {
                val from = p1 as Endpoint
                val to = p2 as Endpoint
                (first as TriFunction).invoke(second as ContentState, from, to)
                Unit
            }
            1 -> {
                val composer = p1 as Composer
                // Masking with 0xb keeps bits 0, 1 and 3. The body is skipped only when the result
                // is exactly 2 and the composer reports skipping. For example, mask 6 gives 2 and
                // may skip, while mask 3 or 7 gives 3 and always runs. Cases 2, 4, 5, 10, 12, 14,
                // 15, 16, 18, 19 and 22 repeat this test.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val entry = first as BackStackEntry
                    // The entry's destination must be an AnimatedDestination. Its content is
                    // composed inside the captured AnimatedScope, with the entry itself as an
                    // argument.
                    val destination = entry.destination as AnimatedDestination
                    destination.content.invoke(second as AnimatedScope, entry, composer, 72)
                }
                Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val factory = first as ItemContentFactory
                    val provider = factory.itemProvider.invoke() as ItemProvider
                    val indexMap = provider.getKeyIndexMap()
                    val cached = second as CachedContent
                    // This resolves the item's current position. The key-to-index map is fetched
                    // from the provider on each run. When the key is found, its index is also
                    // saved into lastKnownIndex. When the key is missing, the saved index is
                    // reused. For example, a key saved at 3 that now sits at 5 resolves to 5, and
                    // 5 is stored.
                    val knownIndex = indexMap[cached.key] as Int?
                    val lastKnownIndex = cached.lastKnownIndex
                    val resolvedIndex: Int
                    if (knownIndex != null) {
                        lastKnownIndex.setValue(knownIndex.toInt())
                        resolvedIndex = knownIndex.toInt()
                    } else {
                        resolvedIndex = (lastKnownIndex.getValue() as Number).toInt()
                    }
                    val impl = composer as SlotComposer
                    // This replaceable group is ended below on every path, so the group is opened
                    // and closed whether or not item content is emitted.
                    impl.startReplaceableGroup(-715770513)
                    val itemCount = provider.getItemCount()
                    val key = cached.key
                    // Content is composed only when the resolved index is in range and the
                    // provider's key at that index still equals the cached key. For example, if
                    // the item was removed and the list shrank to 2 items, a saved index of 3
                    // fails the range test and the group stays empty.
                    if (resolvedIndex < itemCount) {
                        val itemKey = provider.getKey(resolvedIndex)
                        if (itemKey == key) {
                            val content = ComposeUtils.composableLambda(composer, -1238863364, IndexedLambda(provider, resolvedIndex, 0))
                            // provideState is given the item key, which at this point equals the
                            // cached key, together with the wrapped content for that index.
                            factory.stateHolder.provideState(itemKey, content, composer, 568)
                        }
                    }
                    impl.end(false)
                    // The effect is keyed on the cached key and is registered after the group
                    // closes, whether or not any content was composed.
                    RuntimeUtils.disposableEffect(key, EffectLambda(10, cached), composer)
                }
                Unit
            }
            3 -> {
                val scope = p1 as SubcomposeScope
                val constraints = (p2 as PackedConstraints).value
                // This is the measure step for a lazy item. The subcompose scope is wrapped
                // together with the captured factory, and the constraints are re-boxed before the
                // captured measure function runs. Its result must be a MeasureResult and becomes
                // this call's return value.
                val itemScope = ItemMeasureScope(first as ItemContentFactory, scope)
                (second as Function2<Any?, Any?, Any?>).invoke(itemScope, PackedConstraints(constraints)) as MeasureResult
            }
            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val navItem = first as NavItem
                    val route = navItem.route
                    // The item is marked selected when the captured route equals the item's own
                    // route, compared with equals rather than identity.
                    NavItemViews.item(navItem, (second as Route) == route, navItem.label, composer, 0)
                }
                Unit
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val text = ResourceUtils.stringResource(composer, 2131886108)
                    val typeScaleKey = TypeScaleLocal.key
                    val impl = composer as SlotComposer
                    val textStyle = (impl.consume(typeScaleKey) as TypeScale).textStyle
                    impl.startReplaceableGroup(-585098732)
                    val state = first as MutableValue
                    val stateChanged = impl.changed(state)
                    val onClick = second as Function0<Unit>
                    val changed = stateChanged or impl.changed(onClick)
                    var remembered: Any? = impl.rememberedValue()
                    // A new StateClickLambda is built and stored only when the state or the click
                    // callback changed, or when nothing has been stored yet (Slots.EMPTY).
                    // Otherwise the stored instance is reused, so the clickable modifier gets the
                    // same lambda across recompositions.
                    if (changed || remembered === Slots.EMPTY) {
                        remembered = StateClickLambda(state, onClick as ClickAction, 0)
                        impl.updateRememberedValue(remembered)
                    }
                    val rememberedClick = remembered as Function0<Unit>
                    impl.end(false)
                    // The clickable is applied to the base modifier first, and 16 of padding is
                    // added on every side of it. The text style comes from the TypeScale read
                    // above.
                    TextViews.text(
                        text, Paddings.paddingAll(Clickables.clickable(modifierRoot, false, rememberedClick, 7), 16f), 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532
                    )
                }
                Unit
            }
            6 -> {
                val target = p1 as SwipeTarget
                val floatValue = (p2 as Number).toFloat()
                // Starts an animation of the captured SwipeState toward the given target on the
                // captured TaskScope, passing the float argument along.
                val animation = AnimateToTarget(second as SwipeState, target, floatValue, null)
                Launcher.launch(first as TaskScope, null, 0, animation, 3)
                Unit
            }
            7 -> {
                val floatValue = (p1 as Number).toFloat()
                val floatValue1 = (p2 as Number).toFloat()
                val values = first as DragValues
                // The new position goes into both the observable positionState and the shared
                // FloatRef, so readers of either see the same value. The second argument is stored
                // as the velocity.
                values.positionState.setValue(floatValue)
                (second as Ref.FloatRef).element = floatValue
                values.velocityState.setValue(floatValue1)
                Unit
            }
            8 -> {
                val longValue = (p1 as Number).toLong()
                val longValue1 = (p2 as Number).toLong()
                // While the captured flag is true, incoming start and end pairs are dropped.
                // Otherwise each pair replaces the stored value as a new TimeRange.
                if (!((first as MutableValue).getValue() as Boolean)) {
                    (second as MutableValue).setValue(TimeRange(longValue, longValue1))
                }
                Unit
            }
            9 -> {
                val fromIndex = (p1 as Number).toInt()
                val toIndex = (p2 as Number).toInt()
                (first as MutableValue).setValue(toIndex)
                val viewModel = second as EditorViewModel
                val items = viewModel.currentState().items
                // Both indices must be at most the last index. For example, with 4 items a move
                // from 1 to 3 is launched but a move from 1 to 4 is not. With an empty list the
                // last index is -1, so no index of zero or more is launched.
                if (toIndex <= items.size - 1 && fromIndex <= items.size - 1) {
                    Launcher.launch(androidx.lifecycle.f0_2.k(viewModel), null, 0, MoveItemJob(viewModel, fromIndex, toIndex, null), 3)
                }
                Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    StringFormatting.formatted(first as String, second as String, composer, arrayOf<Any?>())
                }
                Unit
            }
            11 -> {
                // Builds the map of provided composition-local values. Unlike the composable
                // bodies, it has no skip test and ignores the mask. Every call rebuilds the map
                // inside two outer groups, which are closed just before the map is returned.
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val impl = composer as SlotComposer
                impl.startReplaceableGroup(935231726)
                impl.startReplaceableGroup(721128344)
                val builder = PersistentValueMapBuilder(MapFactory.emptyPersistentMap())
                for (provided in first as Array<ProvidedEntry>) {
                    // Each entry gets its own group, opened and closed inside the loop, so the
                    // number of inner groups matches the number of entries.
                    impl.startReplaceableGroup(680853375)
                    val canOverride = provided.canOverride
                    val local = provided.local
                    // Suppose the parent map already holds local L. An entry for L with
                    // canOverride false is skipped and leaves L out of the result, while
                    // canOverride true puts the new value. If the same local appears twice in the
                    // array, the later put replaces the earlier one.
                    if (!canOverride) {
                        val parentScope: Map<*, *> = second as LocalValueMap
                        // Without override, values already provided by the parent scope win.
                        if (!parentScope.containsKey(local)) {
                            builder.put(local, local.provided(provided.value, impl))
                        }
                    } else {
                        builder.put(local, local.provided(provided.value, impl))
                    }
                    impl.end(false)
                }
                val scope = builder.build()
                impl.end(false)
                impl.end(false)
                scope
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val popupLayout = first as PopupWindowLayout
                    // The alpha factor is 1 once the popup can calculate its position and 0 before
                    // that. The semantics and the onPositioned callback are applied beneath the
                    // alpha.
                    val modifier: Modifier = ComposeUtils.alpha(
                        LayoutCallbacks.onPositioned(
                            SemanticsModifiers.semantics(modifierRoot, false, PopupLambdas.SEMANTICS),
                            PopupCallback(popupLayout, 1)
                        ),
                        if (popupLayout.getCanCalculatePosition()) 1.0f else 0.0f
                    )
                    // The content reads the captured MutableValue through StateContentLambda and
                    // is composed after the node's setters have run.
                    val content = ComposeUtils.composableLambda(composer, 606497925, StateContentLambda(second as MutableValue, 3))
                    val impl = composer as SlotComposer
                    impl.startReplaceableGroup(1406149896)
                    val measurePolicy = PopupMeasure.INSTANCE
                    impl.startReplaceableGroup(-1323940314)
                    // Density, layout direction and view configuration are read from composition
                    // locals on every run, then applied to the node below through the setters.
                    val density = impl.consume(androidx.compose.ui.platform.Z_2.e) as ScreenDensity
                    val layoutDirection = impl.consume(androidx.compose.ui.platform.Z_2.k) as Direction
                    val viewConfiguration = impl.consume(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
                    val factory = UiNodeSetters.nodeConstructor
                    val skippableContent = Materializers.materializerOf(modifier)
                    // The emission steps need a NodeApplier. Otherwise invalidApplier is called
                    // and a NullPointerException is thrown before any node is started.
                    if (impl.applier !is NodeApplier) {
                        RuntimeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    // A node is created from the factory only while inserting. Otherwise the
                    // existing node is reused, and the setters below then apply to it. The
                    // sequence is start node, create or reuse, setters, modifier materializer,
                    // content, then endLayout, and case 14 follows the same order.
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    RuntimeUtils.applyUpdate(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeUtils.applyUpdate(composer, density, UiNodeSetters.setDensity)
                    RuntimeUtils.applyUpdate(composer, layoutDirection, UiNodeSetters.setLayoutDirection)
                    RuntimeUtils.applyUpdate(composer, viewConfiguration, UiNodeSetters.setViewConfiguration)
                    skippableContent.invoke(UpdaterScope(composer), composer, 0)
                    impl.startReplaceableGroup(2058660585)
                    content.invoke(composer, 6)
                    GroupEnds.endLayout(impl, false, true, false, false)
                }
                Unit
            }
            13 -> {
                // The first argument is the prepend hint holder and the second is the append
                // holder. The captured LoadKind picks which one is written, and every kind other
                // than PREPEND goes to the append side.
                val prependHint = p1 as HintHolder
                val appendHint = p2 as HintHolder
                val loadKind = first as LoadKind
                val hint = second as AccessHint?
                if (loadKind == LoadKind.PREPEND) {
                    // The value is always replaced, even by null, but only a non-null hint is
                    // emitted to the flow. A null therefore clears the holder without emitting
                    // anything.
                    prependHint.value = hint
                    if (hint != null) {
                        prependHint.flow.tryEmit(hint)
                    }
                } else {
                    appendHint.value = hint
                    if (hint != null) {
                        appendHint.flow.tryEmit(hint)
                    }
                }
                Unit
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val paletteKey = PaletteLocal.key
                    val impl = composer as SlotComposer
                    // The background color comes from the Palette composition local and fills a
                    // plain rectangle behind the column.
                    val modifier: Modifier = Backgrounds.background(modifierRoot, (impl.consume(paletteKey) as Palette).backgroundColor(), Shapes.RECTANGLE)
                    val verticalPadding = 4f
                    // verticalPadding is passed in the second and fourth side positions, with zero
                    // in the other two. The padded modifier is then wrapped to its content using
                    // the vertical alignment.
                    val paddedModifier: Modifier = Wraps.wrapContent(
                        Paddings.paddingSides(modifier, 0.0f, verticalPadding, 0.0f, verticalPadding, 5),
                        Alignments.verticalAlignment,
                        2
                    )
                    impl.startReplaceableGroup(-483455358)
                    val measurePolicy = ColumnPolicies.columnPolicy(Arrangements.verticalArrangement, Alignments.horizontalAlignment, composer)
                    impl.startReplaceableGroup(-1323940314)
                    val density = impl.consume(androidx.compose.ui.platform.Z_2.e) as ScreenDensity
                    val layoutDirection = impl.consume(androidx.compose.ui.platform.Z_2.k) as Direction
                    val viewConfiguration = impl.consume(androidx.compose.ui.platform.Z_2.p) as androidx.compose.ui.platform.F0_2
                    val factory = UiNodeSetters.nodeConstructor
                    val skippableContent = Materializers.materializerOf(paddedModifier)
                    if (impl.applier !is NodeApplier) {
                        RuntimeUtils.invalidApplier()
                        throw NullPointerException()
                    }
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    impl.reusing = false
                    RuntimeUtils.applyUpdate(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    RuntimeUtils.applyUpdate(composer, density, UiNodeSetters.setDensity)
                    RuntimeUtils.applyUpdate(composer, layoutDirection, UiNodeSetters.setLayoutDirection)
                    RuntimeUtils.applyUpdate(composer, viewConfiguration, UiNodeSetters.setViewConfiguration)
                    skippableContent.invoke(InlineHelpers.updaterOf(impl, composer, "composer", composer), composer, 0)
                    impl.startReplaceableGroup(2058660585)
                    // This emits one option row per element of the captured list, all sharing the
                    // same captured callback. Each element must be a MenuOption.
                    for (option in first as List<*>) {
                        MenuViews.optionRow(option as MenuOption, second as Function1<Any?, Any?>, composer, 0)
                    }
                    GroupEnds.endLayout(impl, false, true, false, false)
                }
                Unit
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    // The dialog content is built from the captured ContentSpec, and the captured
                    // Function0 is passed as the dialog's first argument.
                    val content = ComposeUtils.composableLambda(composer, 1198849730, SlotLambda(13, second as ContentSpec))
                    DialogViews.dialog(first as Function0<Unit>, null, true, null, content, composer, 24960, 10)
                }
                Unit
            }
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val content = (first as androidx.navigation.compose.h_2).k
                    content.invoke(second as BackStackEntry, composer, 8)
                }
                Unit
            }
            17 -> {
                val left = p1 as TypeRef
                val right = p2 as TypeRef
                // Returns true only when both arguments equal the captured pair position by
                // position. For example, the same two refs given in swapped order yield false.
                if (left != (first as TypeRefImpl) || right != (second as TypeRefImpl)) false else true
            }
            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    val state = second as TransformState
                    // The transform's current x and y offsets are read here and passed, in that
                    // order, to the captured four-argument composable along with the composer and
                    // mask 0.
                    val offsetX = state.transform.offsetX
                    val offsetY = state.transform.offsetY
                    (first as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(offsetX, offsetY, composer, 0)
                }
                Unit
            }
            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    com.bumptech.glide.c_2.l(first as Layer, second as Map<*, *>, composer, 64, 0)
                }
                Unit
            }
            20 -> {
                val startValue = (p1 as Number).toInt()
                val endValue = (p2 as Number).toInt()
                val viewModel = first as CalendarViewModel
                // The start and end values go to SetTimeJob in the order received, and the
                // captured flag is set to false right after the launch call.
                ViewModelLaunch.launch(viewModel, SetTimeJob(startValue, endValue, null))
                (second as MutableValue).setValue(false)
                Unit
            }
            21 -> {
                val floatValue = (p1 as Number).toFloat()
                val floatValue1 = (p2 as Number).toFloat()
                // ScrollByJob takes the second float before the first, so the argument order is
                // swapped relative to this call. The body returns true once the job has been
                // handed to Launcher.launch.
                val scroll = ScrollByJob(second as ScrollableController, floatValue1, floatValue, null)
                Launcher.launch(first as TaskScope, null, 0, scroll, 3)
                true
            }
            22 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as SlotComposer).isSkipping()) {
                    (composer as SlotComposer).skipToGroupEnd()
                } else {
                    // The captured active flag keys the reusable group, and changedFlag reports
                    // whether that flag differs from the previous composition.
                    val active = (first as ReusableNodeState).active.getValue() as Boolean
                    val impl = composer as SlotComposer
                    impl.startReusableGroup(active)
                    val activeChanged = impl.changedFlag(active)
                    // When active, the captured content is composed. When inactive, it is not, and
                    // what happens to the old groups depends on whether the composer is inserting
                    // and whether the flag just changed.
                    if (active) {
                        (second as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    } else {
                        // Deactivation must happen before any node is emitted in this group.
                        // Otherwise fail is called and a NullPointerException is thrown.
                        if (impl.nodeCount != 0) {
                            ComposerSupport.fail("No nodes can be emitted before calling dactivateToEndGroup")
                            throw NullPointerException()
                        }
                        // When inserting and inactive, nothing is emitted. When not inserting and
                        // the flag is unchanged, the earlier inactive content is skipped as a
                        // whole.
                        if (!impl.inserting) {
                            if (!activeChanged) {
                                impl.skipReaderToGroupEnd()
                            } else {
                                // Deactivate the remaining groups: notify node lifecycles and hand their slots to the block.
                                val reader = impl.reader
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                var group = start
                                while (group < end) {
                                    if (RuntimeUtils.isNode(impl.reader.groups, group)) {
                                        val node = impl.reader.node(group)
                                        if (node is NodeLifecycle) {
                                            impl.recordChange(RecordedChange(0, node))
                                        }
                                    }
                                    val groupReader = impl.reader
                                    val block = IndexedLambda(impl, group, 12)
                                    val slotStart = RuntimeUtils.slotStart(groupReader.groups, group)
                                    group++
                                    val table = groupReader.table
                                    // A group's slots run from its slot start to the next group's
                                    // data start, or to the table's slotsSize for the last group.
                                    // For example, a slot start of 10 and a next data start of 13
                                    // pass slots 10, 11 and 12 to the block with offsets 0, 1 and
                                    // 2.
                                    val slotEnd = if (group < table.groupsSize) RuntimeUtils.dataStart(table.groups, group) else table.slotsSize
                                    for (slot in slotStart until slotEnd) {
                                        block.invoke(slot - slotStart, groupReader.slots[slot])
                                    }
                                }
                                // After the walk, pending invalidations in the same range are
                                // removed. The reader is then moved back to start and skipped past
                                // the group, so the deactivated content is not read again in this
                                // pass.
                                ComposerSupport.removeRange(start, end, impl.invalidations)
                                impl.reader.reposition(start)
                                impl.reader.skipToGroupEnd()
                            }
                        }
                    }
                    // Reuse state that started at the reader's current parent group is cleared
                    // here: reusingGroup becomes -1 and reusing becomes false.
                    if (impl.reusing && impl.reader.parent == impl.reusingGroup) {
                        impl.reusingGroup = -1
                        impl.reusing = false
                    }
                    impl.end(false)
                }
                Unit
            }
            23 -> {
                val change = p1 as PointerChange
                val position = (p2 as PointOffset).packed
                // The change is added to the captured speed tracker before it is consumed. The
                // packed position from the second argument is stored in the LongRef.
                PointerTracking.track(first as SpeedTracker, change)
                change.consume()
                (second as Ref.LongRef).element = position
                Unit
            }
            else -> {
                // The first argument is a running total. Only the part beyond what was already
                // consumed is sent to the ScrollSink, and the stored total moves by what the sink
                // actually used. For example, with a previous value of 10 and a total of 25, 15 is
                // sent; if the sink uses 12, the stored value becomes 22, so a next total of 30
                // sends 8. The second argument is read as a float but not used.
                val floatValue = (p1 as Number).toFloat()
                (p2 as Number).toFloat()
                val consumed = first as Ref.FloatRef
                val previous = consumed.element
                consumed.element = (second as ScrollSink).scrollBy(floatValue - previous) + previous
                Unit
            }
        }
    }
}
