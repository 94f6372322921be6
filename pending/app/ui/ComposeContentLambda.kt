/*
 * Holds one composable call for Compose and chooses by switchId which screen or component function
 * to run, using up to six captured arguments. The first constructor stores the arguments by
 * position for the forwarding branches. The second constructor fixes switchId at 6 and places a
 * transition, a target state, a spec, a root scope, content and an alignment into the same fields.
 * Forwarding branches cast each field to the callee's parameter type and pass flags derived from
 * changedBits. Branch 6 instead builds the animated content for one target state itself, from
 * values remembered in the composer.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import app.compose.composableContent
import app.feed.FeedGrid
import app.feed.settings.FeedSettings
import app.flow.ValueStream
import app.grid.GridUiState
import app.grid.GridViewModel
import app.main.AvatarSize
import app.ui.dispatch.ListStateHolder
import app.main.MainUiState
import app.main.MainViewModel
import app.navigation.Navigator
import app.options.OptionsConfig
import app.post.PostDetails
import app.preview.PreviewSettings
import app.schedule.SchedulerModel
import app.schedule.SchedulerState
import app.ui.actions.ClickAction
import app.ui.align.AlignmentSpec
import app.main.AnimatedVisibilityContent
import app.ui.animation.ChildTargetData
import app.ui.animation.ContentRootScope
import app.ui.animation.ContentTransition
import app.ui.animation.ExitAnimation
import app.ui.base.ScrollHolder
import app.ui.base.TargetStateMatcher
import app.ui.border.BorderSpec
import app.ui.callbacks.Callback
import app.ui.dialog.DialogButton
import app.ui.common.DialogContent
import app.ui.dialog.DialogUtils
import app.ui.common.PostItem
import app.scaffold.PreviewOffsetState
import app.ui.content.AnimatedItemContent
import app.ui.dialogs.InfoDialog
import app.ui.dispatch.ComposerHelpers
import app.refresh.StateHolder
import app.ui.graphics.OutlineShape
import app.ui.HomeContent
import app.ui.lambdas.ComposableContent
import app.ui.layout.GridLayoutState
import app.ui.measure.MeasureLambda
import app.ui.pager.PagerHolder
import app.ui.text.TextSpec
import app.ui.transition.StateTransition
import app.ui.common2.ComposeUtils
import kotlin.jvm.internal.Lambda

class ComposeContentLambda : Lambda<Unit>, Function2<Composer, Int, Unit> {
    /**
     * switchId values 0 to 8 select fixed branches in invoke, and any other value runs the
     * InfoDialog branch.
     */
    val switchId: Int
    /**
     * The six argument fields are typed Any? and cast only inside invoke. The value stored in each
     * position must match the type the switchId's branch expects, or the cast throws when Compose
     * calls invoke.
     */
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val fifth: Any?
    val sixth: Any?
    val changedBits: Int

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        quaternary: Any?,
        fifth: Any?,
        sixth: Any?,
        changedBits: Int,
        switchId: Int
    ) : super(2) {
        this.switchId = switchId
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.fifth = fifth
        this.sixth = sixth
        this.changedBits = changedBits
    }

    /**
     * Maps the animated-content inputs onto the generic slots: transition goes in primary, target
     * state in secondary, spec in tertiary, root scope in quaternary, content in fifth and
     * alignment in sixth. Branch 6 reads them back from these same slots.
     */
    constructor(
        transition: StateTransition,
        targetState: Any?,
        changedBits: Int,
        transitionSpec: Function1<*, *>,
        rootScope: ContentRootScope,
        content: ComposableContent,
        contentAlignment: AlignmentSpec
    ) : super(2) {
        this.switchId = 6
        this.primary = transition
        this.secondary = targetState
        this.changedBits = changedBits
        this.tertiary = transitionSpec
        this.quaternary = rootScope
        this.fifth = content
        this.sixth = contentAlignment
    }

    /**
     * changed comes from the composer calling this lambda, and only branch 6 reads it. The
     * forwarding branches rebuild their flags from the stored changedBits instead.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (switchId) {
            0 -> {
                // Each forwarding branch passes changedBits, with its lowest bit set, through
                // updateChangedFlags, and then calls its callee with the cast fields and the
                // composer.
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                HomeScreen(
                    primary as Navigator,
                    secondary as HomeViewModel,
                    tertiary as PagerHolder,
                    quaternary as PreviewOffsetState,
                    fifth as PreviewOffsetState,
                    sixth as PreviewOffsetState,
                    composer,
                    flags
                )
            }
            1 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                HomeContent(
                    primary as MainViewModel,
                    secondary as AvatarSize,
                    tertiary as MainUiState,
                    quaternary as StateHolder,
                    fifth as StateHolder,
                    sixth as ListStateHolder,
                    composer,
                    flags
                )
            }
            2 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                androidx.compose.material3.g_2.a(
                    primary as Modifier,
                    secondary as OutlineShape,
                    tertiary as androidx.compose.material3.a_2,
                    quaternary as androidx.compose.material3.b_2,
                    fifth as BorderSpec,
                    sixth as ComposableContent,
                    composer,
                    flags
                )
            }
            3 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                // The last three arguments are cast to Int?, so null is accepted in those slots
                // for this branch.
                ComposeUtils.showOptionsList(
                    primary as Navigator,
                    secondary as OptionsConfig,
                    tertiary as StateHolder,
                    quaternary as Int?,
                    fifth as Int?,
                    sixth as Int?,
                    composer,
                    flags
                )
            }
            4 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                com.google.android.gms.internal.measurement.r1_2.c(
                    primary as Navigator,
                    secondary as SchedulerModel,
                    tertiary as SchedulerState,
                    quaternary as StateHolder,
                    fifth as ScrollHolder,
                    sixth as StateHolder,
                    composer,
                    flags
                )
            }
            5 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                // primary must be a Function0. A function of any other arity fails this cast.
                DialogUtils.ActionDialog(
                    primary as Function0<*>,
                    secondary as DialogContent,
                    tertiary as TextSpec,
                    quaternary as TextSpec,
                    fifth as DialogButton,
                    sixth as DialogButton,
                    composer,
                    flags
                )
            }
            6 -> {
                // Content for one target state: remembers its transform, exit and child data,
                // then runs the enter/exit animation around it.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The transform is computed only while the remembered slot is Composer.Empty,
                    // by invoking the spec with rootScope. Later recompositions reuse it, even if
                    // a different transitionSpec is captured.
                    composer.startReplaceableGroup(-492369756)
                    var rememberedTransform = composer.rememberedValue()
                    val rootScope = quaternary as ContentRootScope
                    @Suppress("UNCHECKED_CAST")
                    val transitionSpec = tertiary as Function1<Any?, Any?>
                    if (rememberedTransform == Composer.Empty) {
                        rememberedTransform = transitionSpec.invoke(rootScope) as ContentTransition
                        composer.updateRememberedValue(rememberedTransform)
                    }
                    composer.endReplaceableGroup()
                    val contentTransform = rememberedTransform as ContentTransition
                    val transition = primary as StateTransition
                    // isTarget compares the transition segment's target with secondary, the state
                    // this content draws, and composer.changed keys the exit on it. Example: with
                    // secondary "A", when the segment's target moves from "A" to "B", isTarget
                    // turns false, changed returns true, and the exit is recomputed.
                    val isTarget: Boolean = transition.segment().targetState() == secondary
                    composer.startReplaceableGroup(1157296644)
                    val targetChanged = composer.changed(isTarget as Any?)
                    var rememberedExit = composer.rememberedValue()
                    if (targetChanged || rememberedExit == Composer.Empty) {
                        rememberedExit = if (transition.segment().targetState() == secondary) {
                            // A state that is the current target gets ExitAnimation.NONE. A state
                            // being left uses the exit from a fresh call of transitionSpec, not
                            // from the remembered transform.
                            ExitAnimation.NONE
                        } else {
                            (transitionSpec.invoke(rootScope) as ContentTransition).exit
                        }
                        composer.updateRememberedValue(rememberedExit)
                    }
                    composer.endReplaceableGroup()
                    val exit = rememberedExit as ExitAnimation
                    composer.startReplaceableGroup(-492369756)
                    var rememberedChildData = composer.rememberedValue()
                    val targetStateHolder = transition.targetStateHolder
                    // ChildTargetData is created once, with isTarget first taken from
                    // targetStateHolder.value. It is overwritten below on every composition, so
                    // the same object stays in the modifier while its flag follows the holder.
                    if (rememberedChildData == Composer.Empty) {
                        val isCurrent = secondary == targetStateHolder.value
                        val data = ChildTargetData()
                        rememberedChildData = data
                        data.isTarget = isCurrent
                        composer.updateRememberedValue(rememberedChildData)
                    }
                    composer.endReplaceableGroup()
                    val childData = rememberedChildData as ChildTargetData
                    val enter = contentTransform.enter
                    // The layout modifier measures through a MeasureLambda built from the
                    // remembered transform, and childData is chained after it with then.
                    val modifier = Modifier.layout(MeasureLambda(15, contentTransform))
                    childData.isTarget = secondary == targetStateHolder.value
                    val targetModifier = modifier.then(childData)
                    val stateForContent = this.secondary
                    // TargetStateMatcher wraps this content's state and is passed as the visible
                    // argument of AnimatedVisibilityContent.
                    val visible = TargetStateMatcher(2, stateForContent)
                    val contentAlignment = sixth as AlignmentSpec
                    val content = fifth as ComposableContent
                    val scope = quaternary as ContentRootScope
                    val bits = this.changedBits
                    // composableContent wraps AnimatedItemContent under a fixed key, and gives it
                    // the root scope, this state, the caller's content, changedBits and the
                    // alignment.
                    val itemContent = composableContent(
                        composer,
                        -1894897681,
                        AnimatedItemContent(scope, stateForContent, content, bits, contentAlignment, 1)
                    )
                    // Runs the enter and exit animations around itemContent on the shared
                    // transition. The final argument keeps a masked part of changedBits and adds
                    // constant bits.
                    AnimatedVisibilityContent(
                        transition,
                        visible,
                        targetModifier,
                        enter,
                        exit,
                        itemContent,
                        composer,
                        (changedBits and 0xe) or 0x30000
                    )
                }
            }
            7 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                PostItem(
                    primary as ValueStream,
                    secondary as PostDetails,
                    tertiary as PreviewSettings,
                    quaternary as GridLayoutState,
                    fifth as Function2<*, *, *>,
                    sixth as Function2<*, *, *>,
                    composer,
                    flags
                )
            }
            8 -> {
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                FeedGrid(
                    primary as GridViewModel,
                    secondary as GridLayoutState,
                    tertiary as FeedSettings,
                    quaternary as GridUiState,
                    fifth as StateHolder,
                    sixth as Callback,
                    composer,
                    flags
                )
            }
            else -> {
                // Any switchId other than 0 to 8 ends up here. The String and ClickAction casts
                // are non-null, so a null in any of these slots throws.
                val flags = ComposerHelpers.updateChangedFlags(changedBits or 1)
                InfoDialog(
                    primary as String,
                    secondary as String,
                    tertiary as String,
                    quaternary as ClickAction,
                    fifth as String,
                    sixth as ClickAction,
                    composer,
                    flags
                )
            }
        }
    }
}
