/*
 * Stores up to three captured arguments and the caller's change flags so that a Compose call can
 * be replayed later through invoke(composer, flags). Most kinds cast the captured values to one
 * target's parameter types and forward them, passing the stored flags on with the lowest bit set;
 * these kinds ignore the second invoke argument. Kinds 8, 9, 11 and 15 read that argument instead,
 * and skip their whole group when its masked bits equal 2 and the composer is skipping; otherwise
 * they emit their content inline. Kinds 8 and 11 build a layout node by hand: they open groups,
 * create or reuse the node, set its measure policy and locals, and then close the groups in
 * matching order. Both secondary constructors put the modifier in first, so they only suit kinds
 * whose branch reads first as a Modifier.
 */
package app.invite

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.F0_2
import androidx.compose.ui.platform.O
import androidx.compose.ui.platform.Z_2
import androidx.lifecycle.t_2
import app.layout.ActionLambda
import app.anchors.AnchorLayouts
import app.calendar3.GalleryState
import app.compose.ComposeHelpers
import app.content.ComposableContent
import app.destinations.DestinationEntry
import app.editor.EditorAction
import app.editor.EditorCallback
import app.editor.EditorState
import app.editorui.EditorScreens
import app.entries.ListEntry
import app.fields.FieldSpec
import app.forms.FormFields
import app.geometry.SizeValue
import app.graphics.ColorValue
import app.groups.GroupEnds
import app.hints.HintTarget
import app.items.ItemCallbacks
import app.items.ItemModel
import app.labeldata.LabelStore
import app.labels.LabelScreens
import app.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import app.layoutcore.LayoutHelpers
import app.lifecycle.LifecycleEffects
import app.material.ContentColors
import app.material.OutlineCutoutLambda
import app.material.PaddedContentLambda
import app.material.PanelState
import app.material.TextFieldSlots
import app.measure.LayoutAnchor
import androidx.compose.ui.layout.MeasurePolicy
import app.navigation.NavigationDestination
import app.navigation.NavigationRoutes
import app.node.NodeOwner
import app.node.NodeSetters
import app.observe.ObservedTarget
import app.picker.PickCallback
import app.routes.RouteHolder
import app.routes.RouteModel
import app.runtime.LambdaFactory
import app.saveable.SaveableStatesImpl
import app.screen.ScreenModel
import app.styling.StyledText
import app.surface.ColumnHolder
import app.surface.SlotLambda
import app.text.TextBlock
import app.ui.common.ComposableBlock
import app.ui.common2.ComposeUtilsKt
import app.ui.compose2.ComposeScreens
import androidx.compose.runtime.Applier
import app.ui.dispatch.ComposerHelpers
import androidx.compose.runtime.ComposerImpl
import app.ui.dispatch.MutableStateHolder
import androidx.compose.runtime.ProvidedValue
import app.refresh.StateHolder
import app.ui.dialog.DialogUtils
import app.ui.dialog.TooltipState
import app.ui3.ComposeUtil
import app.uicore.Alignments
import app.uicore.ModifierDefaults
import androidx.compose.ui.unit.Density
import app.unit.LayoutDirection
import app.util.MiscUtils
import app.whatsnew.KeyedContentHolder
import app.whatsnew.SelectionState
import com.google.android.gms.internal.measurement.m1_2
import com.google.android.gms.internal.measurement.r1_2

/**
 * Restart and content lambda for many composables; [kind] selects which call is made
 * with the captured [first], [second] and [third] values.
 */
public class ComposeLambda(
    @JvmField val changedFlags: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Used for kind 3. The arguments are reordered so that modifier lands in first, destination in
     * second and routes in third, and branch 3 reads them back in that layout.
     */
    public constructor(
        destination: DestinationEntry,
        routes: NavigationRoutes,
        modifier: Modifier,
        changedFlags: Int,
    ) : this(changedFlags, 3, modifier, destination, routes)

    /**
     * General form that takes its kind from the caller. The modifier always goes to first, so this
     * constructor only fits kinds whose branch casts first to Modifier, such as 0, 5, 6, 10, 12,
     * 26 or 27; any other kind would fail its cast on first.
     */
    public constructor(
        second: Any?,
        modifier: Modifier,
        third: Any?,
        changedFlags: Int,
        kind: Int,
    ) : this(changedFlags, kind, modifier, second, third)

    /**
     * p1 is the composer and p2 is the incoming change-flag integer, which is read only by kinds
     * 8, 9, 11 and 15. Any kind outside 0..27 falls through to the editor toolbar call, so an
     * unknown kind only fails if its captured values don't match the casts there.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        when (kind) {
            // Forwarding pattern shared by most branches: the stored flags get their lowest bit
            // set and pass through updateChangedFlags, e.g. changedFlags 6 becomes 7 before the
            // call.
            0 -> ComposeUtil.SelectableText(
                first as Modifier,
                second as StyledText,
                third as StyledText,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            // Same forwarding, with the selection state in second and the layout anchor in third.
            1 -> m1_2.d(
                first as TextBlock,
                second as SelectionState,
                third as LayoutAnchor,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            // The holder in first is the receiver here, and second is passed on without a cast.
            2 -> (first as KeyedContentHolder).provideSaveable(
                second,
                third as ComposableBlock,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            // Values come back out in the order the four-argument constructor stored them: second
            // and third go first and the modifier goes last.
            3 -> NavigationDestination.DestinationScreen(
                second as DestinationEntry,
                third as NavigationRoutes,
                first as Modifier,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            4 -> ComposeHelpers.HintOverlay(
                first as EditorAction,
                second as HintTarget,
                third as TooltipState,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            // The callback in second is passed before the modifier in first, which matches the
            // parameter order of ActionLabel.
            5 -> ComposeUtil.ActionLabel(
                second as Function0<Unit>,
                first as Modifier,
                third as String,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            6 -> ComposeUtil.SelectableContent(
                first as Modifier,
                second as ColumnHolder,
                third as ComposableBlock,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            // The three captured values map in order to the state, route holder and callback
            // parameters.
            7 -> ComposeUtilsKt.GridSquareContextMenu(
                first as GalleryState,
                second as RouteHolder,
                third as Function0<Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(1 or changedFlags),
            )

            8 -> {
                // Skip check: the incoming flags masked with 0xb must equal 2 and the composer
                // must be skipping. For example, p2 = 2 gives 2 and skips, while p2 = 3 gives 3
                // and composes. Only when both hold is the previous output kept through
                // skipToGroupEnd.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Column-like layout node: two optional slots followed by the content
                    val layoutComposer = composer as ComposerImpl
                    // Opens the column's outer group. Every group opened in this branch must be
                    // balanced by the endGroups call at its end, or the composer's group stack
                    // goes out of step.
                    layoutComposer.startReplaceableGroup(-483455358)
                    // Children are stacked from the top and aligned to the start edge.
                    val measurePolicy = ColumnKt.columnMeasurePolicy(
                        Arrangement.top,
                        Alignments.start,
                        composer,
                    )
                    layoutComposer.startReplaceableGroup(-1323940314)
                    // Density, layout direction and the view configuration value are read from
                    // composition locals here, so the node below receives the values current for
                    // this composition.
                    val density = layoutComposer.consume(
                        Z_2.e,
                    ) as Density
                    val layoutDirection = layoutComposer.consume(
                        Z_2.k,
                    ) as LayoutDirection
                    val viewConfiguration = layoutComposer.consume(
                        Z_2.p,
                    ) as F0_2
                    val factory = NodeSetters.factory
                    // The empty default modifier is materialized, so the column carries no
                    // modifiers of its own.
                    val materialized = LayoutHelpers.materializerOf(
                        ModifierDefaults.empty,
                    )
                    // Runs before any node is touched: invalidApplier is called when the
                    // composer's applier is not an Applier.
                    if (layoutComposer.applier !is Applier) {
                        ComposerHelpers.invalidApplier()
                    }
                    layoutComposer.startReusableNode()
                    // On first composition (inserting) a new node is built from the factory; on
                    // recomposition the existing node is reused. The setters below run in both
                    // cases.
                    if (layoutComposer.inserting) layoutComposer.createNode(factory)
                    else layoutComposer.useNode()
                    layoutComposer.nodeExpected = false
                    // Each updateNode call pairs a value with its setter on the current node,
                    // applied in this order: measure policy, density, layout direction, view
                    // configuration.
                    ComposerHelpers.updateNode(
                        composer,
                        measurePolicy,
                        NodeSetters.setMeasurePolicy,
                    )
                    ComposerHelpers.updateNode(
                        composer,
                        density,
                        NodeSetters.setDensity,
                    )
                    ComposerHelpers.updateNode(
                        composer,
                        layoutDirection,
                        NodeSetters.setLayoutDirection,
                    )
                    ComposerHelpers.updateNode(
                        composer,
                        viewConfiguration,
                        NodeSetters.setViewConfiguration,
                    )
                    // Applies the materialized modifier through a skippable updater before the
                    // content groups open.
                    materialized.invoke(
                        MiscUtils.skippableUpdater(
                            layoutComposer,
                            composer,
                            "composer",
                            composer,
                        ),
                        composer,
                        0,
                    )
                    layoutComposer.startReplaceableGroup(2058660585)
                    // first and second are optional slot contents. A null slot stays null, and a
                    // present one is wrapped in a composableLambda with its own fixed key around a
                    // SlotLambda that also carries changedFlags.
                    val firstContent = first as Function2<Composer, Int, Unit>?
                    val firstSlot = if (firstContent != null) {
                        LambdaFactory.composableLambda(composer, 620104160, SlotLambda(firstContent, changedFlags, 2))
                    } else {
                        null
                    }
                    // Both slots go to layoutSlots with flags 6. After that, third is required and
                    // is called with changedFlags masked to 0xe, so 0x1F becomes 0xE.
                    val secondContent = second as Function2<Composer, Int, Unit>?
                    TextFieldSlots.layoutSlots(
                        firstSlot,
                        if (secondContent != null) {
                            LambdaFactory.composableLambda(composer, 1965858367, SlotLambda(secondContent, changedFlags, 4))
                        } else {
                            null
                        },
                        composer,
                        6,
                    )
                    (third as Function2<Composer, Int, Unit>).invoke(composer, changedFlags and 0xe)
                    // Closes what this branch opened. Its boolean arguments differ from kind 11's,
                    // so each branch keeps its own start and end calls paired.
                    GroupEnds.endGroups(layoutComposer, false, true, false, false)
                }
            }

            9 -> {
                // Same skip check as kind 8.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The current ColorValue in the holder in first is boxed and provided as the
                    // local content color. The padding in second and the content in third then run
                    // inside that scope through PaddedContentLambda, with flags 48 or 8, which is
                    // 56.
                    ComposerHelpers.provideLocals(
                        arrayOf<ProvidedValue<*>>(
                            ContentColors.localContentColor.provides(
                                ColorValue.box(((first as MutableStateHolder<*>).value as ColorValue).value),
                            ),
                        ),
                        LambdaFactory.composableLambda(
                            composer,
                            -1699085201,
                            PaddedContentLambda(second as PaddingValues, third as ComposableContent, changedFlags, 1),
                        ),
                        composer,
                        48 or 8,
                    )
                }
            }

            10 -> {
                // Same forwarding as the other branches, computed in two steps; e.g. changedFlags
                // 4 gives i2 = 5.
                val i2 = changedFlags or 1
                val l = ComposerHelpers.updateChangedFlags(i2)
                ComposeUtil.SheetPanel(
                    second as PanelState,
                    first as Modifier,
                    third as ComposableContent,
                    composer,
                    l,
                )
            }

            11 -> {
                // Same skip check as kind 8.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Box-like layout node whose border leaves a cutout for the label
                    val borderModifier = androidx.compose.ui.layout.a_2.c(
                        ModifierDefaults.empty,
                        "border",
                    )
                    // The label size is read as a packed value from the state in first. Together
                    // with the padding in second, it is captured by OutlineCutoutLambda on the
                    // border modifier, so the modifier reflects the size read at this composition.
                    val labelSize = ((first as StateHolder<*>).value as SizeValue).packedValue
                    val paddingValues = second as PaddingValues
                    val outlinedModifier = androidx.compose.ui.draw.a_2.c(
                        borderModifier,
                        OutlineCutoutLambda(labelSize, paddingValues, 2),
                    )
                    val boxComposer = composer as ComposerImpl
                    // Opens the first of four replaceable groups in this branch. These groups,
                    // plus the node, must be balanced by the endGroups and end(false) calls at the
                    // bottom.
                    boxComposer.startReplaceableGroup(733328855)
                    // Children align to the top-start corner, and true is passed as the
                    // propagate-min-constraints argument of rememberBoxMeasurePolicy.
                    val measurePolicy = BoxKt.rememberBoxMeasurePolicy(
                        Alignments.topStart,
                        true,
                        composer,
                    )
                    boxComposer.startReplaceableGroup(
                        -1323940314,
                    )
                    val density = boxComposer.consume(Z_2.e) as Density
                    val layoutDirection = boxComposer.consume(Z_2.k) as LayoutDirection
                    val viewConfiguration = boxComposer.consume(Z_2.p) as F0_2
                    val factory = NodeSetters.factory
                    // Unlike kind 8, this branch materializes the outlined modifier, so the border
                    // and its cutout belong to this box.
                    val materialized = LayoutHelpers.materializerOf(outlinedModifier)
                    if (boxComposer.applier !is Applier) {
                        ComposerHelpers.invalidApplier()
                    }
                    boxComposer.startReusableNode()
                    // Same create-or-reuse step as kind 8, followed by the same four setters.
                    if (boxComposer.inserting) boxComposer.createNode(factory)
                    else boxComposer.useNode()
                    boxComposer.nodeExpected = false
                    ComposerHelpers.updateNode(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    ComposerHelpers.updateNode(composer, density, NodeSetters.setDensity)
                    ComposerHelpers.updateNode(composer, layoutDirection, NodeSetters.setLayoutDirection)
                    ComposerHelpers.updateNode(composer, viewConfiguration, NodeSetters.setViewConfiguration)
                    materialized.invoke(
                        MiscUtils.skippableUpdater(boxComposer, composer, "composer", composer),
                        composer,
                        0,
                    )
                    boxComposer.startReplaceableGroup(
                        2058660585,
                    )
                    // The optional content in third runs inside this innermost group with flags
                    // (changedFlags shr 12) and 14. For example, 0x6000 shifts to 6 and stays 6,
                    // while 0x1000 gives 1 and masks to 0. A null third leaves the box empty.
                    boxComposer.startReplaceableGroup(
                        1661576453,
                    )
                    (third as Function2<Composer, Int, Unit>?)?.invoke(
                        composer,
                        (changedFlags shr 12 and 14),
                    )
                    // The end calls mirror the starts above, and end(false) comes after endGroups.
                    GroupEnds.endGroups(boxComposer, false, false, true, false)
                    boxComposer.end(false)
                }
            }

            // Plain forwarding: the modifier, the dismiss callback and the content block.
            12 -> ComposeScreens.DismissibleContainer(
                first as Modifier,
                second as Function0<Unit>,
                third as ComposableBlock,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // The route holder, the text and the change callback are forwarded in their stored
            // order.
            13 -> ComposeScreens.RouteTextField(
                first as RouteHolder,
                second as String,
                third as Function1<Any?, Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // The block in first renders with second and third uncast. Its flags get the lowest
            // bit set directly, without going through updateChangedFlags.
            14 -> (first as ComposableBlock).render(
                second,
                third,
                composer,
                this.changedFlags or 1,
            )

            15 -> {
                // Same skip check as kind 8.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The flags are derived from the stored ones rather than from
                    // updateChangedFlags: changedFlags is shifted left by 3, masked to 0x380, and
                    // combined with 0x48. For example, 0x30 becomes 0x180, then 0x1C8.
                    Z_2.a(
                        first as AndroidComposeView,
                        second as O,
                        third as Function2<Composer, Int, Unit>,
                        composer,
                        changedFlags shl 3 and 0x380 or 0x48,
                    )
                }
            }

            // Same target name as kind 15, but with a NodeOwner, plain forwarding and no skip
            // check.
            16 -> Z_2.a(
                first as NodeOwner,
                second as O,
                third as Function2<Composer, Int, Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            17 -> {
                // Like kind 14, the flags get the lowest bit set without updateChangedFlags.
                r1_2.f(
                    first as RouteModel,
                    second as SaveableStatesImpl,
                    third as ComposableBlock,
                    composer,
                    this.changedFlags or 1,
                )
            }

            // The saveable states in first are the receiver, and second is passed uncast.
            18 -> (first as SaveableStatesImpl).provideState(
                second,
                third as ComposableBlock,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // Forwards two strings and a callback in their stored order.
            19 -> ComposeUtil.InfoRow(
                first as String,
                second as String,
                third as Function0<Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // Both ActionLambda values are forwarded as-is, second before third.
            20 -> ComposeHelpers.ConfirmationPanel(
                first as ScreenModel,
                second as ActionLambda,
                third as ActionLambda,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // Forwards the item model, the list entry and its callbacks.
            21 -> ComposeUtilsKt.ItemRow(
                first as ItemModel,
                second as ListEntry,
                third as ItemCallbacks,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // The Boolean in second is cast before being forwarded, so any other type fails here.
            22 -> DialogUtils.ToggleDialog(
                first as EditorState,
                second as Boolean,
                third as Function1<Any?, Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // Like kind 14, the flags get the lowest bit set without updateChangedFlags.
            23 -> LifecycleEffects.OnLifecycleEvent(
                first as ObservedTarget,
                second as t_2,
                third as Function2<Composer, Int, Unit>,
                composer,
                changedFlags or 1,
            )

            // The list in second is cast only to List<*>, so its element type is not checked here.
            24 -> LabelScreens.LabelList(
                first as LabelStore,
                second as List<*>,
                third as PickCallback,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // The map in third is cast only to Map<*, *>.
            25 -> FormFields.FieldGroup(
                first as FieldSpec,
                second as StateHolder<*>,
                third as Map<*, *>,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // The modifier, the content block and the measure policy are forwarded in that order.
            26 -> LayoutHelpers.Layout(
                first as Modifier,
                second as ComposableBlock,
                third as MeasurePolicy,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            // Like kind 5, second is passed before the modifier in first.
            27 -> AnchorLayouts.AnchoredBox(
                second as LayoutAnchor,
                first as Modifier,
                third as Function2<Composer, Int, Unit>,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )

            else -> EditorScreens.EditorToolbar(
                first as EditorCallback,
                second as Function1<Any?, Unit>,
                third as EditorCallback,
                composer,
                ComposerHelpers.updateChangedFlags(changedFlags or 1),
            )
        }
    }
}
