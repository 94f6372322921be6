/*
 * Runs one of twenty bodies picked by caseIndex, with captured holding the one extra value that
 * body needs, behind a single three-argument invoke. Most bodies fall into four groups: modifier
 * factories taking (Modifier, Composer, Int) that remember objects in the composer's slot table;
 * measure blocks taking (MeasureContext, MeasurableItem, ConstraintsValue) that measure one child
 * and return a layout; composable content blocks taking (scope, Composer, changed mask) that emit
 * UI or skip; and applier or slot operations. Case 4 builds and refreshes a TypefaceHolder, then
 * returns a modifier carrying a new case-3 instance that reads that same holder while measuring,
 * so case 4's composition feeds case 3's measurement. Every remember step treats
 * ComposerEmpty2.EMPTY as meaning the slot has not been written yet.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.I_2
import app.animation.AnimatedValue
import androidx.constraintlayout.compose.TransitionScope
import app.calendar.CalendarScreens
import app.collapsing.CollapsingScope
import app.errors.IllegalMediaTypeException
import app.flow.ValueCollector
import app.functions.ThreeArgFunction
import app.layout.Arrangements
import app.layout.ButtonScope
import app.layout.ColumnLayout
import app.layout.EffectLambda
import app.layout.LayoutContent
import app.layout.ModifierProvider
import app.layout.PlacementLambda
import app.layout.ScopedLambda
import app.layout.SheetContentScope
import app.layout.SizeModifiers
import app.lazy.ListItemScope
import app.main.ComposeLambdaDispatch
import app.main.CaptionsViewModel
import app.ui.lambda.AppTypography
import app.ui.lambda.LocalTypography
import app.ui.lambda.TextKt
import app.math.MathUtils
import app.measure.MeasurableItem
import app.measure.MeasureContext
import app.modifier.ModifierMaterializer
import app.node.ComposeUiNodeSetters
import app.coroutines.LayoutLambda
import app.post.PostType
import app.relocation.RelocationResponder
import app.resources.StringResources
import app.state.TextStyleHolder
import app.text.TextStyle2
import app.text.font.FontFamilyResolver
import app.text.font.FontResolver
import app.text.font.FontWeightSpec
import app.ui2.LayoutModifierHelper
import app.ui2.TypefaceFactory
import app.ui2.TypefaceHolder
import app.text.selection.MagnifierLambdaHelper
import app.text.selection.SelectionMagnifier
import androidx.compose.foundation.text.selection.SelectionManager
import app.text.style.PaintLambda
import app.text.styles.StyleResolver
import app.theme.ColorTokens
import app.composer.PublicationEditViewModel
import app.composer.TutorialScreensKt
import app.ui.DispatchLambda
import app.ui.MethodReference
import app.ui.base.Alignments
import app.ui.base.ModifierCompanion
import app.ui.dialog.DialogButton
import app.ui.dialog.TouchHandle
import app.ui.dispatch.ComposableScope
import app.ui.dispatch.ComposableSingletons
import app.compose.ComposeHelpers
import app.ui.dispatch.ComposerEmpty2
import androidx.compose.runtime.ComposerImpl
import app.ui.dispatch.NodeApplier
import app.ui.dispatch.ReadableState
import app.ui.dispatch.RememberTracker
import app.ui.dispatch.RuntimeConstant
import app.layout.ScopeModifierProvider
import app.ui.dispatch.SlotAnchor
import app.ui.dispatch.SlotEditor
import app.ui.dispatch.WritableState
import app.unit.ConstraintsValue
import app.unit.LayoutDirectionKind
import app.unit.PackedSize
import app.unit.ScreenDensity
import app.util.StringUtils
import app.util3.PlacementPosition
import app.visibility.VisibilityScope
import com.google.android.gms.internal.play_billing.D_2
import java.time.LocalDate
import kotlin.jvm.internal.r_2

// One lambda class shared by several call sites; caseIndex selects the body that runs.
class ComposeLambda(val caseIndex: Int, val captured: Any?) :
    r_2(3), ThreeArgFunction {

    /**
     * Each branch casts p0, p1, p2 and captured to the types it expects, so a mismatched argument
     * throws ClassCastException instead of being ignored. Any caseIndex outside 0..18, negative
     * values included, runs the else branch.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // emptyModifier is the base that several branches build on or hand to child layouts; empty
        // is the sentinel that rememberedValue returns for a slot that has not been filled yet.
        val emptyModifier = ModifierCompanion.INSTANCE
        val empty = ComposerEmpty2.EMPTY
        return when (caseIndex) {
            0 -> {
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                val keyInt = (p2 as Number).toInt()
                val c = composer as ComposerImpl
                c.startReplaceableGroup(-992853993)
                val s = ComposableSingletons.marker
                val defaultParent = D_2.B(c)
                c.startReplaceableGroup(1157296644)
                // The remembered ListStateHolder is keyed on defaultParent: it is rebuilt when
                // changed reports a different parent, or when the slot still holds the empty
                // sentinel on first composition.
                val boolResult = c.changed(defaultParent)
                var slotResult = c.rememberedValue()
                if (boolResult || slotResult === empty) {
                    slotResult = ListStateHolder(defaultParent)
                    c.updateRememberedValue(slotResult)
                }
                c.end(false)
                val state = slotResult as ListStateHolder
                val items2 = (this.captured as SelectableItem)
                // The disposable effect is registered only when the captured item is also a
                // Refresher; otherwise the state is returned with no effect attached.
                if (items2 is Refresher) {
                    ComposeHelpers.disposableEffect(items2, EffectLambda(items2, 11, state), c)
                }
                c.end(false)
                // Unlike the content cases, this branch returns the remembered holder itself as
                // the result instead of Unit.
                state
            }
            1 -> {
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                val keyInt = (p2 as Number).toInt()
                val c = composer as ComposerImpl
                c.startReplaceableGroup(-852052847)
                val s = ComposableSingletons.marker
                val defaultParent = D_2.B(c)
                c.startReplaceableGroup(1157296644)
                val boolResult = c.changed(defaultParent)
                var slotResult = c.rememberedValue()
                // Same keyed-remember pattern as case 0: a new CoroutineHost is created only on
                // first composition or when defaultParent changes.
                if (boolResult || slotResult === empty) {
                    slotResult = CoroutineHost(defaultParent)
                    c.updateRememberedValue(slotResult)
                }
                c.end(false)
                val host = slotResult as CoroutineHost
                val responder = (this.captured as RelocationResponder)
                // The responder is assigned on every composition, not just when the host is
                // created, so a recomposition with a different captured responder updates the host
                // that was already remembered.
                host.responder = responder
                c.end(false)
                host
            }
            2 -> {
                val scope = p0 as ValueCollector
                val state = (this.captured as TextStyleHolder)
                // No composer work happens here; the result is a ScopedLambda over p2, the
                // captured style holder and the collector, built fresh on each call.
                return ScopedLambda(p2, state, scope, 10)
            }
            3 -> {
                val measureScope = p0 as MeasureContext
                val measurables = p1 as MeasurableItem
                val constraints = (p2 as ConstraintsValue).value
                SizeModifiers.fill(emptyModifier, 0f, 3)
                val holder = (this.captured as TypefaceHolder)
                // minSize packs two ints into one Long, width in the high 32 bits and height in
                // the low 32; for example 0x0000006400000032 gives width 100 and height 50.
                val drawSize = holder.minSize
                val drawWidth = (drawSize shr 32).toInt()
                val drawHeight = (drawSize and 0xFFFFFFFFL).toInt()
                // The packed size is clamped into the incoming constraint bounds before being
                // copied into the new constraints; for example width 100 with min 0 and max 80
                // becomes 80, and height 50 with min 60 and max 200 becomes 60.
                val minConstraints = ConstraintsValue.copyDefault(
                    constraints,
                    MathUtils.coerceIn(drawWidth, ConstraintsValue.minWidth(constraints), ConstraintsValue.maxWidth(constraints)),
                    0,
                    MathUtils.coerceIn(drawHeight, ConstraintsValue.minHeight(constraints), ConstraintsValue.maxHeight(constraints)),
                    0,
                    10
                )
                // The child is measured with the adjusted constraints, the layout takes the
                // child's exact width and height, and PlacementLambda places that one placeable.
                val placeable = measurables.measure(minConstraints)
                return MeasureContext.layout(
                    measureScope,
                    placeable.width,
                    placeable.height,
                    PlacementLambda(8, placeable)
                )
            }
            4 -> {
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                val keyInt = (p2 as Number).toInt()
                val c = composer as ComposerImpl
                c.startReplaceableGroup(1582736677)
                val s = ComposableSingletons.marker
                // Density, font family resolver and layout direction are read from composition
                // locals; later in this branch they serve as remember keys and are also compared
                // against the holder's stored copies.
                val density = c.consume(androidx.compose.ui.platform.Z_2.e) as ScreenDensity
                val fontFamilyResolver = c.consume(androidx.compose.ui.platform.Z_2.h) as FontFamilyResolver
                val layoutDirection = c.consume(androidx.compose.ui.platform.Z_2.k) as LayoutDirectionKind
                c.startReplaceableGroup(511388516)
                val textStyle = (this.captured as TextStyle2)
                // `or` is used rather than `||` so that changed runs for both keys on every
                // composition; short-circuiting would skip one changed call and shift the slots
                // that later reads depend on.
                val styleChanged = c.changed(textStyle) or c.changed(layoutDirection)
                var mergedValue = c.rememberedValue()
                if (styleChanged || mergedValue === empty) {
                    // The resolved style is recomputed only when textStyle or layoutDirection
                    // changes, and is otherwise read back from the slot.
                    mergedValue = StyleResolver.resolveDefaults(textStyle, layoutDirection)
                    c.updateRememberedValue(mergedValue)
                }
                c.end(false)
                val mergedStyle = mergedValue as TextStyle2
                c.startReplaceableGroup(511388516)
                val resolverChanged = c.changed(fontFamilyResolver) or c.changed(mergedStyle)
                var stateValue = c.rememberedValue()
                // When the resolver or the merged style changes, the font is resolved again from
                // the span style, with defaults: no weight becomes FontWeightSpec.NORMAL, no font
                // style becomes 0 and no synthesis becomes 1.
                if (resolverChanged || stateValue === empty) {
                    val spanStyle = mergedStyle.spanStyle
                    val fontFamily = spanStyle.fontFamily
                    val nullW = spanStyle.fontWeight
                    val weight = nullW ?: FontWeightSpec.NORMAL
                    val styleN = spanStyle.fontStyle
                    val drawWeight = if (styleN != null) styleN.value else 0
                    val variationN = spanStyle.fontSynthesis
                    val drawVariation = if (variationN != null) variationN.value else 1
                    stateValue = (fontFamilyResolver as FontResolver).resolve(
                        fontFamily,
                        weight,
                        drawWeight,
                        drawVariation
                    )
                    c.updateRememberedValue(stateValue)
                }
                c.end(false)
                val stateAny = stateValue as ReadableState
                // This remember takes no keys, so the TypefaceHolder is created once for this
                // position. It is seeded with the raw textStyle, so whenever mergedStyle differs
                // from it, the check below overwrites it on that same first pass.
                c.startReplaceableGroup(-492369756)
                var holderValue = c.rememberedValue()
                if (holderValue === empty) {
                    val typeface = stateAny.value
                    val newHolder = TypefaceHolder()
                    holderValue = newHolder
                    newHolder.layoutDirection = layoutDirection
                    newHolder.density = density
                    newHolder.fontFamilyResolver = fontFamilyResolver
                    newHolder.resolvedStyle = textStyle
                    newHolder.typeface = typeface
                    newHolder.minSize = TypefaceFactory.computeSize(textStyle, density, fontFamilyResolver)
                    c.updateRememberedValue(holderValue)
                }
                c.end(false)
                val holder = holderValue as TypefaceHolder
                // The typeface state is read again on every composition, so the comparison below
                // sees a newly resolved value.
                val stateValueInner = stateAny.value
                // layoutDirection is compared by identity and the other fields by equality; any
                // single mismatch rewrites all five fields and recomputes minSize from
                // mergedStyle, density and the resolver.
                if (layoutDirection !== holder.layoutDirection ||
                    density != holder.density ||
                    fontFamilyResolver != holder.fontFamilyResolver ||
                    mergedStyle != holder.resolvedStyle ||
                    stateValueInner != holder.typeface
                ) {
                    // The holder is changed in place rather than replaced, so the case-3 lambda
                    // built below, which keeps a reference to it, measures with the new values.
                    holder.layoutDirection = layoutDirection
                    holder.density = density
                    holder.fontFamilyResolver = fontFamilyResolver
                    holder.resolvedStyle = mergedStyle
                    holder.typeface = stateValueInner
                    holder.minSize = TypefaceFactory.computeSize(mergedStyle, density, fontFamilyResolver)
                }
                // The returned modifier carries a case-3 ComposeLambda over this same holder,
                // which is how the size computed here reaches measurement.
                val result = androidx.compose.ui.layout.a_2.b(emptyModifier, ComposeLambda(3, holder))
                c.end(false)
                return result
            }
            5 -> {
                val modifier = p0 as Modifier
                val composer = p1 as Composer
                val keyInt = (p2 as Number).toInt()
                val c = composer as ComposerImpl
                c.startReplaceableGroup(1980580247)
                val s = ComposableSingletons.marker
                val density = c.consume(androidx.compose.ui.platform.Z_2.e) as ScreenDensity
                c.startReplaceableGroup(-492369756)
                var newState2 = c.rememberedValue()
                // A mutable state holding PackedSize(0L) with the structural policy is remembered
                // once, with no keys, and both lambdas built below share it.
                if (newState2 === empty) {
                    newState2 = ComposeHelpers.mutableStateOf(PackedSize(0L), RuntimeConstant.STRUCTURAL)
                    c.updateRememberedValue(newState2)
                }
                c.end(false)
                val autoState = newState2 as WritableState
                val target = (this.captured as SelectionManager)
                val updateValues = DispatchLambda(target, 17, autoState)
                c.startReplaceableGroup(511388516)
                // As in case 4, both changed calls always run; the MagnifierLambdaHelper is
                // rebuilt when the shared state or the density changes.
                val densityChanged = c.changed(autoState) or c.changed(density)
                var providerValue = c.rememberedValue()
                if (densityChanged || providerValue === empty) {
                    providerValue = MagnifierLambdaHelper(density, autoState, 1)
                    c.updateRememberedValue(providerValue)
                }
                c.end(false)
                val platformMagnifier = providerValue as Function1<*, *>
                val spec = SelectionMagnifier.spec
                // The incoming modifier is extended by LayoutModifierHelper.composed with a
                // ComposeLambdaDispatch that combines the update lambda and the magnifier lambda.
                val composed = LayoutModifierHelper.composed(
                    modifier,
                    androidx.compose.ui.platform.o_2.q,
                    ComposeLambdaDispatch(updateValues, 2, platformMagnifier)
                )
                c.end(false)
                return composed
            }
            6 -> {
                val rowScope = p0 as ButtonScope
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                // Bits of the changed mask decide whether to skip: the body is skipped only when
                // (mask and 81) equals 16 and the composer reports it is skipping. For example
                // mask 16 gives 16 and may skip, while mask 17 gives 17 and always recomposes.
                if ((mask and 81) != 16 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val count = this.captured as Int?
                    val messageRes = if (count != null && count > 0) 2131887030 else 2131887084
                    val c = composer as ComposerImpl
                    c.startReplaceableGroup(-483455358)
                    val horizontal = ColumnLayout.measurePolicy(Arrangements.columnDefault, Alignments.start, c)
                    c.startReplaceableGroup(-1323940314)
                    val density = c.consume(androidx.compose.ui.platform.Z_2.e) as ScreenDensity
                    val layoutDirection = c.consume(androidx.compose.ui.platform.Z_2.k) as LayoutDirectionKind
                    val viewConfiguration = c.consume(androidx.compose.ui.platform.Z_2.p) as F0_2
                    val factory = ComposeUiNodeSetters.nodeFactory
                    val root = ModifierMaterializer.materializerOf(emptyModifier)
                    // The node can only be emitted through a NodeApplier; any other applier goes
                    // to invalidApplier, and a NullPointerException is thrown after it.
                    if (c.applier !is NodeApplier) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    // A new node is created while inserting and the existing one is reused
                    // otherwise; reusing is cleared before the setters so that the values set
                    // below are applied to the node.
                    c.startReusableNode()
                    if (c.inserting) {
                        c.createNode(factory)
                    } else {
                        c.useNode()
                    }
                    c.reusing = false
                    // Measure policy, density, layout direction and view configuration are pushed
                    // into the node on each composition that reaches here, before the node's
                    // content is emitted.
                    ComposeHelpers.set(c, horizontal, ComposeUiNodeSetters.setMeasurePolicy)
                    ComposeHelpers.set(c, density, ComposeUiNodeSetters.setDensity)
                    ComposeHelpers.set(c, layoutDirection, ComposeUiNodeSetters.setLayoutDirection)
                    ComposeHelpers.set(c, viewConfiguration, ComposeUiNodeSetters.setViewConfiguration)
                    c.enableReusing()
                    // The column's content is emitted using the materializer built from
                    // emptyModifier, inside a ComposableScope over the same composer.
                    LayoutContent.emitContent(
                        0, root, ComposableScope(c), c, 2058660585
                    )
                    val textValue = StringResources.stringResource(c, messageRes)
                    val textStyle = (c.consume(LocalTypography.key) as AppTypography).bodyStyle
                    TextKt.Text(
                        textValue, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, c, 0, 0, 65534
                    )
                    // endGroups runs after the Text, so the text is emitted inside the groups and
                    // node opened above this call.
                    StringUtils.endGroups(c, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val itemScope = p0 as ListItemScope
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                if ((mask and 81) != 16 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val localKey = I_2.b
                    // The Context consumed here and the captured view model both go into the click
                    // lambda handed to HelpButton; the button itself gets a null first argument.
                    val ctx = (composer as ComposerImpl).consume(localKey) as Context
                    val viewModel = (this.captured as PublicationEditViewModel)
                    TutorialScreensKt.HelpButton(
                        null,
                        DispatchLambda(ctx, 26, viewModel),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                // Case 8 descends the applier once for each element of the captured array, in
                // order; an empty array does nothing.
                val applier = p0 as NodeApplier
                val slots = p1 as SlotEditor
                val rememberMgr = p2 as RememberTracker
                val refs = (this.captured as Array<*>)
                var i = 0
                while (i < refs.size) {
                    applier.descend(refs[i])
                    i++
                }
                return Unit
            }
            9 -> {
                val slots = p1 as SlotEditor
                val anchorVal = (this.captured as SlotAnchor)
                // Case 9 moves the slot editor to the current index of the captured anchor, so the
                // anchor keeps working after slots before it have moved.
                slots.seek(slots.anchorIndex(anchorVal))
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                if ((mask and 81) != 16 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val selectedDate = (this.captured as LocalDate)
                    // The captured date is passed to DateHeader with changed flag 8, under the
                    // same 81/16 skip rule as case 6.
                    CalendarScreens.DateHeader(selectedDate, composer, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val sheetScope = p0 as SheetContentScope
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                if ((mask and 81) != 16 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val vm = (this.captured as CaptionsViewModel)
                    // The click callback is a MethodReference bound to the captured view model's
                    // onAddNewClick, and AddNewSheet receives it.
                    val clickCallback = MethodReference(1, vm, CaptionsViewModel::class.java, "onAddNewClick", "onAddNewClick(Lcom/apps/bralerex/ui/main/AddNewItem;)V", 0, 21)
                    StringResources.AddNewSheet(clickCallback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val selectiveScope = (p0 as VisibilityScope)
                val composer = p1 as Composer
                val s = ComposableSingletons.marker
                // Case 12 has no skip check; the captured content lambda is called with the
                // composer and a changed value of 0 each time this runs.
                val drawContentFn = ((this.captured as Function2<Composer, Int, Unit>))
                drawContentFn.invoke(composer, 0)
                return Unit
            }
            13 -> {
                val boxScope = (p0 as ButtonScope)
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                // When the scope bits (mask and 14) are zero, the caller has not said whether
                // boxScope changed, so changed decides: 4 if it differs and 2 if it is the same.
                // For example mask 16 with an unchanged scope becomes 18.
                val withScope = if ((mask and 14) == 0) {
                    mask or if ((composer as ComposerImpl).changed(boxScope)) 4 else 2
                } else {
                    mask
                }
                // The body may skip only when (withScope and 91) equals 18 and the composer is
                // skipping; continuing the example, 18 and 91 is 18, so an unchanged scope can
                // skip, while 20 gives 20 and recomposes.
                if ((withScope and 91) != 18 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val modifier = (boxScope as ModifierProvider).scopeModifier(emptyModifier)
                    val labelRes = (this.captured as DialogButton).labelRes
                    val textValue = StringResources.stringResource(composer, labelRes)
                    val typographyValue = ((composer as ComposerImpl).consume(LocalTypography.key) as AppTypography).bodyStyle
                    // The typography body style is copied with the accent color and
                    // FontWeightSpec.EMPHASIS; the other arguments are passed through unchanged.
                    val mergedStyle = TextStyle2.copyDefault(
                        typographyValue,
                        ColorTokens.accent,
                        0L,
                        FontWeightSpec.EMPHASIS,
                        null,
                        null,
                        null,
                        4194298
                    )
                    // Unlike the plain Text calls in cases 6 and else, this one passes the
                    // scope-derived modifier and a PaintLambda.
                    TextKt.Text(
                        textValue, modifier, 0L, 0L, null, null, null, 0L, null, PaintLambda(3), 0L, 0, false, 0, 0,
                        null, mergedStyle, composer, 0, 0, 65020
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val measureScope = p0 as MeasureContext
                val measurables = p1 as MeasurableItem
                val constraints = (p2 as ConstraintsValue).value
                // The child is measured with the incoming constraints, but the layout size comes
                // from the handle's width and height states rather than from the child, so the two
                // can differ.
                val placeable = measurables.measure(constraints)
                val drag = (this.captured as TouchHandle)
                val widthValue = (drag.widthState.value as Number).toInt()
                val heightValue = (drag.heightState.value as Number).toInt()
                val modFactory = ScopeModifierProvider(
                    placeable, 25, drag
                )
                return MeasureContext.layout(measureScope, widthValue, heightValue, modFactory)
            }
            15 -> {
                val measureScope = p0 as MeasureContext
                val measurables = p1 as MeasurableItem
                val constraints = (p2 as ConstraintsValue).value
                val placeable = measurables.measure(constraints)
                val width = placeable.width
                val height = placeable.height
                val position = (this.captured as PlacementPosition)
                // Case 15 gives the layout exactly the child's size and leaves its position to
                // LayoutLambda with the captured PlacementPosition.
                val modFactory = LayoutLambda(
                    placeable, 1, position
                )
                return MeasureContext.layout(measureScope, width, height, modFactory)
            }
            16 -> {
                val scope = p0 as TransitionScope
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt()
                val c = composer as ComposerImpl
                // Case 16 opens and closes an empty group so the slot table keeps its structure,
                // then returns the captured AnimatedValue unchanged.
                c.startReplaceableGroup(438406499)
                val s = ComposableSingletons.marker
                c.end(false)
                return (this.captured as AnimatedValue)
            }
            17 -> {
                val scaffoldScope = (p0 as CollapsingScope)
                val composer = p1 as Composer
                var withContent = (p2 as Number).toInt()
                // Same scope-bit derivation as case 13: with no scope information, 4 is ORed in if
                // scaffoldScope changed and 2 if not.
                if ((withContent and 14) == 0) {
                    withContent = withContent or if ((composer as ComposerImpl).changed(scaffoldScope)) 4 else 2
                }
                if ((withContent and 91) != 18 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val content = (this.captured as ThreeArgFunction)
                    // Only the scope bits (withContent and 14) are forwarded, so the content
                    // lambda learns whether scaffoldScope changed but not the other caller flags.
                    content.invoke(scaffoldScope, composer, withContent and 14)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val contentLambda = p0 as ComposableScope
                val updaterComposer = contentLambda.composer
                val composer = p1 as Composer
                val s = ComposableSingletons.marker
                // The captured modifier is materialized with p1's composer, but it is written to
                // the node through the scope's own composer, inside its own replaceable group.
                val modifier = LayoutModifierHelper.materialize(composer, this.captured as Modifier)
                val c = updaterComposer as ComposerImpl
                c.startReplaceableGroup(509942095)
                ComposeHelpers.set(c, modifier, ComposeUiNodeSetters.setModifier)
                c.end(false)
                return Unit
            }
            else -> {
                val rowScope = p0 as ButtonScope
                val composer = p1 as Composer
                val mask = (p2 as Number).toInt()
                if ((mask and 81) != 16 || !(composer as ComposerImpl).isSkipping()) {
                    val s = ComposableSingletons.marker
                    val c = composer as ComposerImpl
                    c.startReplaceableGroup(-1385210608)
                    // The resource id is remembered with no keys, so the PostType mapping runs
                    // once for this slot and later compositions read the stored Int back.
                    var messageRes = c.rememberedValue()
                    if (messageRes === empty) {
                        val postType = (this.captured as PostType)
                        // The ordinal maps to one of four resource ids, and any ordinal outside
                        // 0..3 throws IllegalMediaTypeException; the mapping is not in ordinal
                        // order, since ordinal 1 takes the second id and ordinal 2 the first odd
                        // one.
                        val resId = when (postType.ordinal) {
                            0 -> 2131886354
                            1 -> 2131886356
                            2 -> 2131886355
                            3 -> 2131886357
                            else -> throw IllegalMediaTypeException(0)
                        }
                        messageRes = resId
                        c.updateRememberedValue(messageRes)
                    }
                    val textRes = (messageRes as Number).toInt()
                    // The group is closed only after the remembered value is read back, so the id
                    // is resolved inside it, and the Text below sits outside that group.
                    c.end(false)
                    val textValue = StringResources.stringResource(c, textRes)
                    val textStyle = (c.consume(LocalTypography.key) as AppTypography).bodyStyle
                    TextKt.Text(
                        textValue, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, textStyle, c, 0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
