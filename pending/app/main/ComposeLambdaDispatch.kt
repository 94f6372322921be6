/*
 * Packs many small Compose bodies into one three-argument function object, choosing the body by
 * opCode and reading two captured values whose types depend on that code. Most branches take a
 * scope or Modifier, a Composer and a changed-flags int, and use one remember pattern: read
 * rememberedValue, then rebuild and store when it is the empty marker or a key changed. Some
 * branches emit UI such as navigation items, dropdown content, calendar screens and a scheduler
 * icon, while others return a remembered object or Modifier. Branches 3 to 5 instead style a text
 * span or edit composition slots. Each caller must pair the code with matching captured values, or
 * the casts throw a ClassCastException.
 */
package app.main

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import app.animation.AnimatedValue
import app.animation.MotionSpec
import app.calendar3.CalendarActionHandler
import app.calendar3.CalendarComposables
import app.calendar3.CalendarScreenKt
import app.calendar3.CalendarType
import app.calendar3.CalendarViewModel
import app.calendar3.CalendarViewState
import app.calendar3.InviteScreensKt
import app.captions.DaltaLorViewModel
import app.captions.DaltaLorViewState
import app.captions.ComposeSupportKt
import app.captions.ui.DaltaLorScreenKt
import app.coroutines.CoroutineScopeFunction
import app.gallery.ComposeFactoryKt
import app.calendar3.CalendarCallbacks
import app.geometry.ClearStateAction
import app.geometry.DistanceVector
import app.geometry.offset.PackedOffset
import app.interaction.InteractionEvents
import app.layout.ButtonScope
import app.layout.NavItem
import app.layout.RowLayoutScope
import app.layout.SizeModifiers
import app.nav.AppNavController
import app.navigation.NavigationDestination
import app.text.SpanStyleHolder
import app.text.font.FontStyleValue
import app.text.font.FontSynthesisValue
import app.text.font.FontWeightValue
import app.text.span.CustomTypefaceSpan
import app.ui.ComposeBaseKt
import app.ui.NavigationBarItem
import app.ui.animated.AnimatedValueHolder
import app.ui.common2.ActionCallbackHolder
import app.ui.common2.ComposeUtilsKt
import app.ui.dispatch.ComposerEmpty
import app.ui.dispatch.ComposerEmpty2
import app.ui.dispatch.ComposerHelpers
import app.ui.dispatch.CoroutineScopeWrapper
import app.ui.dispatch.GroupAnchor
import app.ui.dispatch.MutableStateHolder
import app.ui.dispatch.NodeApplier
import app.ui.dispatch.RememberTracker
import app.ui.dispatch.RuntimeComposer
import app.ui.dispatch.SlotEditor
import app.ui.dispatch.SlotStore
import app.refresh.StateHolder
import app.ui.effects.AnimationDefaults
import app.ui.effects.DispatchEffect2
import app.ui.gesture.Dispatch0
import app.ui.gesture.DispatchEffect
import app.ui.DispatchLambda
import app.ui.LambdaDispatcher
import app.ui.modifier.EmptyModifier
import app.ui.pointer.PointerInputEffect
import app.ui.pointer.PointerInputHandler
import app.ui.pointer.PointerInputModifiers
import app.ui.runner.DispatchRunner
import app.ui4.MagnifierDefaults
import app.ui4.MagnifierHolder
import app.ui4.MagnifierProvider
import app.unit.PixelDensity
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Lambda

/**
 * Three-argument lambda shared by several composables and modifiers.
 * opCode selects the body; capturedArg and capturedField hold the captured values.
 */
class ComposeLambdaDispatch : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch in invoke: 0 to 12 each have their own body, and every other value,
     * negative ones included, runs the magnifier branch at the end.
     */
    val opCode: Int
    /**
     * Its type depends on opCode, for example the current NavigationDestination for 0, a Spannable
     * for 3, a CalendarViewModel for 8 to 10, or a nullable MagnifierProvider for the last branch.
     */
    val capturedField: Any?
    val capturedArg: Any?

    constructor(capturedField: Any?, opCode: Int, capturedArg: Any?) {
        // Takes the captured field first; the other constructor takes a Lambda first and opCode
        // last, and both set the same three fields.
        this.opCode = opCode
        this.capturedField = capturedField
        this.capturedArg = capturedArg
    }

    /**
     * Here capturedArg must be a Lambda, and the argument order differs from the constructor
     * above.
     */
    constructor(capturedArg: Lambda<*>, capturedField: Any?, opCode: Int) {
        this.opCode = opCode
        this.capturedArg = capturedArg
        this.capturedField = capturedField
    }

    /**
     * The meaning of p1, p2 and p3 depends on the branch: usually a scope or modifier, then a
     * Composer, then changed flags, but a span range for 3 and an applier, slot editor and
     * remember tracker for 4 and 5. Emitting and side-effect branches return Unit, and the rest
     * return a Modifier, an action or a holder.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val emptyModifier = EmptyModifier.INSTANCE
        // rememberedValue returns this marker for a slot never written, and every remember step
        // below compares against it by identity.
        val empty = ComposerEmpty2.Empty
        val captured = capturedArg
        val field = capturedField
        when (opCode) {
            0 -> {
                val rowScope = p1 as RowLayoutScope
                val composer = p2 as Composer
                var dirty = (p3 as Number).toInt()
                // No change bits were supplied for the row scope, so it is compared here: 4 marks
                // it changed and 2 marks it unchanged.
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or if ((composer as RuntimeComposer).changed(rowScope)) 4 else 2
                }
                // Skips only when the masked bits equal 18. Example: dirty 2 or 16 is 18, so a
                // skipping composer jumps past, while dirty 4 or 16 masks to 16 and the items are
                // emitted again.
                if ((dirty and 0x5b) == 18 && (composer as RuntimeComposer).skipping) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    // One NavigationBarItem is emitted per entry of navItems, in list order.
                    for (item in MainScreenKt.navItems as List<BottomNavItem>) {
                        val currentDestination = field as NavigationDestination
                        // An item is selected when its destination equals the captured current
                        // destination.
                        val selected = currentDestination == item.destination
                        val itemComposer = composer as RuntimeComposer
                        // The replaceable group gives each pass of the loop its own slot for the
                        // remembered click lambda.
                        itemComposer.startReplaceableGroup(2043000710)
                        val onNavigate = captured as Function1<*, *>
                        val invalid = itemComposer.changed(onNavigate) or itemComposer.changed(item)
                        var onClick = itemComposer.rememberedValue()
                        // The click lambda is rebuilt on first composition or when the navigate
                        // callback or the item changed, so an older callback is not kept past such
                        // a change.
                        if (invalid || onClick === empty) {
                            onClick = DispatchLambda(onNavigate as NavigateCallback, 6, item)
                            itemComposer.updateRememberedValue(onClick)
                        }
                        itemComposer.endReplaceableGroup(false)
                        // Both composableLambda calls wrap dispatcher objects built from the item;
                        // only the low scope bits of dirty are passed on with the fixed flags.
                        NavigationBarItem.invoke(
                            rowScope,
                            selected,
                            onClick as Function0<*>,
                            ComposeFactoryKt.composableLambda(
                                itemComposer,
                                1_931_232_182,
                                LambdaDispatcher(item, 4, currentDestination),
                            ),
                            null,
                            false,
                            ComposeFactoryKt.composableLambda(
                                itemComposer,
                                -579_152_647,
                                NavItem(2, item),
                            ),
                            false,
                            null,
                            0L,
                            0L,
                            itemComposer,
                            dirty and 0xe or 0x180c00,
                            0,
                        )
                    }
                }
                return Unit
            }
            1 -> {
                // The incoming modifier is only type-checked; the returned pointer-input modifier
                // is built on EmptyModifier.
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composer1 = composer as RuntimeComposer
                composer1.startReplaceableGroup(-102_778_667)
                // Reuses the remembered coroutine scope or, on first composition, creates one
                // bound to the composer's current context.
                val rememberedScope = ComposeUtilsKt.remember(composer1, 773_894_976, -492_369_756)
                val scopeWrapper = if (rememberedScope === empty) {
                    ComposeUtilsKt.createScope(
                        ComposerHelpers.currentContext(EmptyCoroutineContext, composer1),
                        composer1,
                    )
                } else {
                    rememberedScope
                }
                composer1.endReplaceableGroup(false)
                val scope = (scopeWrapper as CoroutineScopeWrapper).scope
                // Mutable state that starts as null; it is created once and then kept for the life
                // of this slot.
                var gestureValue = ComposeUtilsKt.rememberAfterEnd(-492_369_756, composer1, false)
                if (gestureValue === empty) {
                    gestureValue = ComposerHelpers.mutableStateOf(null, ComposerEmpty.statePolicy)
                    composer1.updateRememberedValue(gestureValue)
                }
                composer1.endReplaceableGroup(false)
                val gesture = gestureValue as MutableStateHolder
                // Wrapping the captured callback this way lets the pointer-input effect see the
                // newest callback without being restarted.
                val currentOnGesture = ComposerHelpers.rememberUpdatedState(
                    captured as Function1<*, *>,
                    composer1,
                )
                composer1.startReplaceableGroup(511_388_516)
                val gestureChanged = composer1.changed(gesture)
                val interactionSource = field as InteractionEvents
                val invalid = gestureChanged or composer1.changed(interactionSource)
                var disposeEffect = composer1.rememberedValue()
                // The dispose effect is rebuilt only when the gesture state or the interaction
                // source changes.
                if (invalid || disposeEffect === empty) {
                    disposeEffect = Dispatch0(gesture, interactionSource, 0)
                    composer1.updateRememberedValue(disposeEffect)
                }
                composer1.endReplaceableGroup(false)
                // Keyed on the interaction source, so a new source disposes the old effect and
                // starts a new one.
                ComposerHelpers.DisposableEffect(
                    interactionSource,
                    disposeEffect as Function1<*, *>,
                    composer1,
                )
                val coroutineScope = scope as CoroutineScopeFunction
                val source = field as InteractionEvents
                // The pointer input is keyed on the same source and receives the scope, the
                // gesture state and the current callback, with null as its last argument.
                val pointerModifier = PointerInputModifiers.pointerInput(
                    emptyModifier,
                    source,
                    DispatchEffect(coroutineScope, gesture, source, currentOnGesture, null),
                )
                // Final group end for this branch; the start and end calls here and in the helpers
                // that take group keys must stay in step, or remembered values are read from the
                // wrong slots.
                composer1.endReplaceableGroup(false)
                return pointerModifier
            }
            2 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composer1 = composer as RuntimeComposer
                composer1.startReplaceableGroup(759_876_635)
                // Derived state of the captured function is created on first composition and then
                // never replaced, even if a different function is captured later.
                var targetValue = ComposeUtilsKt.remember(composer1, -1_589_795_249, -492_369_756)
                if (targetValue === empty) {
                    targetValue = ComposerHelpers.derivedStateOf(field as Function0<*>)
                    composer1.updateRememberedValue(targetValue)
                }
                composer1.endReplaceableGroup(false)
                val targetState = targetValue as StateHolder
                composer1.startReplaceableGroup(-492_369_756)
                var animatableValue = composer1.rememberedValue()
                if (animatableValue === empty) {
                    // The animation starts at the target's value at creation time, so the first
                    // frame shows no movement.
                    val initial = PackedOffset((targetState.getValue() as PackedOffset).packedValue)
                    val threshold = PackedOffset(AnimationDefaults.visibilityThreshold)
                    animatableValue = AnimatedValue(initial, AnimationDefaults.spec, threshold)
                    composer1.updateRememberedValue(animatableValue)
                }
                composer1.endReplaceableGroup(false)
                val animatable = animatableValue as AnimatedValue
                // Keyed on Unit, so the effect is launched once for the life of this call site
                // rather than on each target change; it receives both the target state and the
                // animatable.
                ComposerHelpers.LaunchedEffect(
                    composer1,
                    Unit,
                    DispatchEffect2(targetState, animatable, null),
                )
                val animatedState = animatable.animatedState
                composer1.endReplaceableGroup(false)
                composer1.startReplaceableGroup(1_157_296_644)
                val changed = composer1.changed(animatedState)
                var holder = composer1.rememberedValue()
                // A new holder is made only when the animated state object itself changes; changes
                // to its value do not rebuild it.
                if (changed || holder === empty) {
                    holder = AnimatedValueHolder(animatedState, 1)
                    composer1.updateRememberedValue(holder)
                }
                composer1.endReplaceableGroup(false)
                // The captured function turns the holder into the Modifier this branch returns.
                val result = (captured as Function1<Any?, Any?>).invoke(holder) as Modifier
                composer1.endReplaceableGroup(false)
                return result
            }
            3 -> {
                val spanStyle = p1 as SpanStyleHolder
                // p2 and p3 bound the range to restyle, for example 2 and 5 for the third to fifth
                // character, since the end is exclusive.
                val start = (p2 as Number).toInt()
                val end = (p3 as Number).toInt()
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                // Null attributes get fallbacks: the default weight, style value 0 and synthesis
                // value 1.
                val effectiveWeight = weight ?: FontWeightValue.DEFAULT
                val style = spanStyle.fontStyle
                val fontStyle = FontStyleValue(style?.value ?: 0)
                val synthesis = spanStyle.fontSynthesis
                val fontSynthesis = FontSynthesisValue(synthesis?.value ?: 1)
                // The captured four-argument resolver turns family, weight, style and synthesis
                // into the Typeface that the span applies.
                val typeface = (captured as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(
                    fontFamily,
                    effectiveWeight,
                    fontStyle,
                    fontSynthesis,
                ) as Typeface
                (field as Spannable).setSpan(CustomTypefaceSpan(typeface), start, end, 33)
                return Unit
            }
            4 -> {
                p1 as NodeApplier
                p2 as SlotEditor
                p3 as RememberTracker
                // Only the captured values are used; the applier, slot editor and tracker are just
                // type-checked, and the composer's record goes to the captured callback.
                val record = (field as RuntimeComposer).record
                (captured as Function1<Any?, Any?>).invoke(record)
                return Unit
            }
            5 -> {
                p1 as NodeApplier
                val slots = p2 as SlotEditor
                p3 as RememberTracker
                // startGroup and endGroup bracket the move, so the editor's group nesting stays
                // balanced.
                slots.startGroup()
                val movingAnchor = captured as GroupAnchor
                val table = field as SlotStore
                // The anchor is resolved to its index in the source table at call time, so earlier
                // edits to that table are taken into account.
                slots.moveFrom(table, table.anchorIndex(movingAnchor))
                slots.endGroup()
                return Unit
            }
            6 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                // Here the mask is 0x51 and the target is 16: dirty 16 can skip, while dirty 17
                // masks to 17 and recomposes.
                if ((dirty and 0x51) == 16 && (composer as RuntimeComposer).skipping) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    val fillBothWeight = SizeModifiers.fillBothWeight(emptyModifier)
                    val viewModel = field as DaltaLorViewModel
                    val state = captured as MutableStateHolder
                    // DispatchRunner bundles the view model and the captured state for the
                    // dropdown; the trailing ints are passed through unchanged.
                    ComposeFactoryKt.dropdownContent(
                        DispatchRunner(viewModel, 15, state),
                        fillBothWeight,
                        false,
                        null,
                        null,
                        ComposeSupportKt.NoOpHost,
                        composer,
                        196_656,
                        28,
                    )
                }
                return Unit
            }
            7 -> {
                p1 as ButtonScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x51) == 16 && (composer as RuntimeComposer).skipping) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    val currentState = captured as StateHolder
                    // Both arguments come from the same state holder, read at call time.
                    DaltaLorScreenKt.DaltaLorContent(
                        currentState.getValue() as DaltaLorViewState,
                        (currentState.getValue() as DaltaLorViewState).content,
                        field as DaltaLorViewModel,
                        composer,
                        520,
                    )
                }
                return Unit
            }
            8 -> {
                p1 as RowLayoutScope
                val composer = p2 as Composer
                val dirty = (p3 as Number).toInt()
                if ((dirty and 0x51) == 16 && (composer as RuntimeComposer).skipping) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    val schedulerMode =
                        ((captured as StateHolder).getValue() as CalendarViewState).calendarType ==
                            CalendarType.SCHEDULER
                    // The icon appears only in scheduler mode; for any other calendar type this
                    // branch emits nothing.
                    if (schedulerMode) {
                        val viewModel = field as CalendarViewModel
                        // ScreenActionRef names onSchedulePostClicked on this CalendarViewModel as
                        // the button's action.
                        ComposeBaseKt.IconButton(
                            ScreenActionRef(
                                0,
                                viewModel,
                                CalendarViewModel::class.java,
                                "onSchedulePostClicked",
                                "onSchedulePostClicked()V",
                                0,
                                29,
                            ),
                            null,
                            false,
                            null,
                            CalendarComposables.SchedulerIcon,
                            composer,
                            24_576,
                            14,
                        )
                    }
                }
                return Unit
            }
            9 -> {
                val stateKey = (p1 as Number).toInt()
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // As in branch 0, but when no change bits were passed the int key is compared with
                // changedInt.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or if ((composer as RuntimeComposer).changedInt(stateKey)) 4 else 2
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18 && (composer as RuntimeComposer).skipping) {
                    (composer as RuntimeComposer).skipToGroupEnd()
                } else {
                    val viewModel = field as CalendarViewModel
                    val groupComposer: RuntimeComposer
                    // Key 0 shows DayPicker, key 1 shows CalendarScreen, and any other key opens
                    // an empty group. Each case has its own group key, so switching keys replaces
                    // the slot content instead of reusing it.
                    if (stateKey != 0) {
                        if (stateKey != 1) {
                            groupComposer = composer as RuntimeComposer
                            groupComposer.startReplaceableGroup(-575_320_406)
                        } else {
                            groupComposer = composer as RuntimeComposer
                            groupComposer.startReplaceableGroup(-1_265_487_334)
                            CalendarScreenKt.CalendarScreen(
                                captured as AppNavController,
                                viewModel,
                                groupComposer,
                                72,
                            )
                        }
                    } else {
                        groupComposer = composer as RuntimeComposer
                        groupComposer.startReplaceableGroup(-1_265_492_448)
                        InviteScreensKt.DayPicker(
                            CalendarActionHandler(viewModel, 0),
                            viewModel,
                            groupComposer,
                            64,
                        )
                    }
                    // One call closes whichever of the three groups was opened.
                    groupComposer.endReplaceableGroup(false)
                }
                return Unit
            }
            10 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composer1 = composer as RuntimeComposer
                composer1.startReplaceableGroup(410_346_167)
                val rememberedScope = ComposeUtilsKt.remember(composer1, 773_894_976, -492_369_756)
                val scopeWrapper = if (rememberedScope === empty) {
                    ComposeUtilsKt.createScope(
                        ComposerHelpers.currentContext(EmptyCoroutineContext, composer1),
                        composer1,
                    )
                } else {
                    rememberedScope
                }
                composer1.endReplaceableGroup(false)
                val scope = (scopeWrapper as CoroutineScopeWrapper).scope
                composer1.endReplaceableGroup(false)
                composer1.startReplaceableGroup(100_475_956)
                // A DistanceVector supplied in the field is used as is.
                var callback = field as DistanceVector?
                if (callback == null) {
                    // No instance was passed in, so one is remembered here.
                    composer1.startReplaceableGroup(-492_369_756)
                    var rememberedCallback = composer1.rememberedValue()
                    if (rememberedCallback === empty) {
                        rememberedCallback = DistanceVector()
                        composer1.updateRememberedValue(rememberedCallback)
                    }
                    composer1.endReplaceableGroup(false)
                    callback = rememberedCallback as DistanceVector
                }
                composer1.endReplaceableGroup(false)
                composer1.startReplaceableGroup(1_618_982_084)
                val callbacks = captured as CalendarCallbacks
                val invalid = composer1.changed(callbacks) or
                    composer1.changed(callback) or
                    composer1.changed(scope)
                var action = composer1.rememberedValue()
                // The scope is written into the callback only when the action is rebuilt: on first
                // use, or when callbacks, callback or scope changed.
                if (invalid || action === empty) {
                    callback.coroutineScope = scope
                    action = ClearStateAction(callback, callbacks)
                    composer1.updateRememberedValue(action)
                }
                composer1.endReplaceableGroup(false)
                // The remembered ClearStateAction is reused across recompositions until one of its
                // three keys changes.
                val result = action as ClearStateAction
                composer1.endReplaceableGroup(false)
                return result
            }
            11 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composer1 = composer as RuntimeComposer
                composer1.startReplaceableGroup(664_422_852)
                // Density and view configuration are read from composition locals at this point in
                // the tree.
                val density = composer1.consume(LocalDensity) as PixelDensity
                val viewConfiguration = composer1.consume(LocalViewConfiguration) as ViewConfiguration
                composer1.startReplaceableGroup(1_157_296_644)
                val changed = composer1.changed(density)
                var handlerValue = composer1.rememberedValue()
                // Only a density change rebuilds the handler; a new view configuration on its own
                // keeps the existing one.
                if (changed || handlerValue === empty) {
                    handlerValue = PointerInputHandler(viewConfiguration, density)
                    composer1.updateRememberedValue(handlerValue)
                }
                composer1.endReplaceableGroup(false)
                val holder = handlerValue as PointerInputHandler
                // The effect restarts when the handler or any of the captured keys changes.
                val keys = arrayOf<Any?>(holder, *(field as Array<Any?>))
                // Example: a field array of two keys gives three effect keys, with the handler at
                // index 0.
                ComposerHelpers.LaunchedEffectKeys(
                    keys,
                    PointerInputEffect(holder, captured as Function2<*, *, *>, null),
                    composer1,
                )
                composer1.endReplaceableGroup(false)
                return holder
            }
            12 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composer1 = composer as RuntimeComposer
                composer1.startReplaceableGroup(-843_180_607)
                val rememberedScope = ComposeUtilsKt.remember(composer1, 773_894_976, -492_369_756)
                val scopeWrapper = if (rememberedScope === empty) {
                    ComposeUtilsKt.createScope(
                        ComposerHelpers.currentContext(EmptyCoroutineContext, composer1),
                        composer1,
                    )
                } else {
                    rememberedScope
                }
                composer1.endReplaceableGroup(false)
                val scope = (scopeWrapper as CoroutineScopeWrapper).scope
                composer1.endReplaceableGroup(false)
                composer1.startReplaceableGroup(1_157_296_644)
                val changed = composer1.changed(scope)
                var holderValue = composer1.rememberedValue()
                // Rebuilt only when the coroutine scope changes; the MotionSpec is fixed when the
                // holder is created.
                if (changed || holderValue === empty) {
                    holderValue = ActionCallbackHolder(
                        captured as MotionSpec,
                        scope as CoroutineScopeFunction,
                    )
                    composer1.updateRememberedValue(holderValue)
                }
                composer1.endReplaceableGroup(false)
                val holder = holderValue as ActionCallbackHolder
                // Assigned on every call, so the holder has the latest function even when it was
                // not rebuilt.
                holder.onAction = field as Function2<*, *, *>
                // Unlike the other modifier-returning branches, this one uses the incoming
                // modifier and passes the holder along with it.
                val result = android.support.v4.media.session.b_2.u(modifier).F(holder)
                composer1.endReplaceableGroup(false)
                return result
            }
            else -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composer1 = composer as RuntimeComposer
                composer1.startReplaceableGroup(-353_972_293)
                // A null provider falls back to MagnifierDefaults.Default, which receives the
                // captured interaction source through rememberInstance.
                val magnifierProvider = field as MagnifierProvider?
                val magnifier = (magnifierProvider ?: MagnifierDefaults.Default)
                    .rememberInstance(captured as InteractionEvents, composer1)
                composer1.startReplaceableGroup(1_157_296_644)
                val changed = composer1.changed(magnifier)
                var holderValue = composer1.rememberedValue()
                // The holder follows the magnifier instance: a different instance from
                // rememberInstance yields a new holder.
                if (changed || holderValue === empty) {
                    holderValue = MagnifierHolder(magnifier)
                    composer1.updateRememberedValue(holderValue)
                }
                composer1.endReplaceableGroup(false)
                val holder = holderValue as MagnifierHolder
                composer1.endReplaceableGroup(false)
                return holder
            }
        }
    }
}
