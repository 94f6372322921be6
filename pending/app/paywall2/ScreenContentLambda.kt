/*
 * Stores the arguments of one of three composable screens and replays that call when invoked with
 * a Composer and an int. kind 0 forwards to PaywallScreen, kind 1 to ImageViews.mediaPreview and
 * kind 2 to GalleryScreens.galleryContent. Each constructor fixes kind and fills the same generic
 * fields with different types, and invoke casts them back per kind. A field's meaning therefore
 * depends on the constructor used, and its ordinal name need not match its argument position in
 * the call.
 */
package app.paywall2

import app.templates.ActionCallback
import androidx.compose.runtime.Composer
import app.main.MainNavigationLambda
import app.main.ScreenActionRef
import app.paywall.SubscriptionProduct
import app.post.PostCache
import app.ui.DispatchLambda
import app.ui.ReceiverDispatchFunction
import app.ui.dispatch.ComposerHelpers
import composable.ComposableBlock
import gallery.GalleryScreens
import gallery.GalleryState
import images.ImageViews
import items.ItemData
import kotlin.jvm.internal.Lambda
import media.MediaModifier
import media.MediaSource
import mode.MediaMode
import selection.SelectionState
import slots.ComposableSlot
import tasks.TaskAction

class ScreenContentLambda : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke sends any value other than 0 and 1 to the
     * gallery branch.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val flag: Boolean
    val third: Any?
    val fourth: Any?
    val function: Function0<*>
    val fifth: Any?
    val flag2: Boolean
    val sixth: Any?
    val seventh: Any?
    val eighth: Function<*>
    /**
     * Its lowest bit is set with or 1 before ComposerHelpers.updateChangedFlags, so a stored 6
     * goes in as 7.
     */
    val changedFlags: Int
    /**
     * Passed to ComposerHelpers.updateChangedFlags without the extra bit, so a stored 6 goes in as
     * 6.
     */
    val defaultFlags: Int

    /**
     * Builds the kind 0 form for PaywallScreen; its parameters follow the call order in invoke
     * exactly.
     */
    constructor(
        first: SubscriptionProduct?,
        second: List<*>,
        flag: Boolean,
        third: ReceiverDispatchFunction,
        fourth: Int?,
        function: Function0<*>,
        fifth: ScreenActionRef,
        flag2: Boolean,
        sixth: DispatchLambda,
        seventh: MainNavigationLambda,
        eighth: MainNavigationLambda,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        kind = 0
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
        this.function = function
        this.fifth = fifth
        this.flag2 = flag2
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // kind is read once into a local before branching.
        val kind = this.kind
        // In each branch p2 is converted to Int but not used; a non-Number still fails the cast.
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                (p2 as Number).toInt()
                val changed = ComposerHelpers.updateChangedFlags(changedFlags or 1)
                val defaults = ComposerHelpers.updateChangedFlags(defaultFlags)
                val third = this.third as ReceiverDispatchFunction
                val fifth = this.fifth as ScreenActionRef
                val sixth = this.sixth as DispatchLambda
                val seventh = this.seventh as MainNavigationLambda
                val eighth = this.eighth as MainNavigationLambda
                PaywallScreen(
                    first as SubscriptionProduct?,
                    second as List<*>,
                    flag,
                    third,
                    fourth as Int?,
                    function,
                    fifth,
                    flag2,
                    sixth,
                    seventh,
                    eighth,
                    composer,
                    changed,
                    defaults
                )
            }

            1 -> {
                (p2 as Number).toInt()
                val changed = ComposerHelpers.updateChangedFlags(changedFlags or 1)
                val defaults = ComposerHelpers.updateChangedFlags(defaultFlags)
                val function = this.function as ActionCallback
                val eighth = this.eighth as ComposableBlock
                // For this kind fourth carries a nullable String and third a MediaMode, types
                // unrelated to their kind 0 use.
                ImageViews.mediaPreview(
                    first as MediaSource,
                    second as ItemData,
                    flag,
                    third as MediaMode,
                    flag2,
                    fourth as String?,
                    fifth as GalleryState,
                    sixth as PostCache,
                    function,
                    seventh as SelectionState,
                    eighth,
                    composer,
                    changed,
                    defaults
                )
            }

            else -> {
                (p2 as Number).toInt()
                val changed = ComposerHelpers.updateChangedFlags(changedFlags or 1)
                val defaults = ComposerHelpers.updateChangedFlags(defaultFlags)
                val second = this.second as MediaModifier
                val function = this.function as TaskAction
                val fourth = this.fourth as ComposableSlot
                val seventh = this.seventh as ReceiverDispatchFunction
                val eighth = this.eighth as ComposableBlock
                // In this call function comes before fourth and third, so argument position, not
                // field name, decides what galleryContent receives.
                GalleryScreens.galleryContent(
                    first as ItemData,
                    second,
                    flag,
                    flag2,
                    function,
                    fourth,
                    third as Function1<*, *>,
                    fifth as PostCache,
                    sixth as SelectionState,
                    seventh,
                    eighth,
                    composer,
                    changed,
                    defaults
                )
            }
        }
        return Unit
    }

    /**
     * Builds the kind 2 form for GalleryScreens.galleryContent; the parameter order matches that
     * call, not the field names.
     */
    constructor(
        first: ItemData,
        second: MediaModifier,
        flag: Boolean,
        flag2: Boolean,
        function: TaskAction,
        fourth: ComposableSlot,
        third: Function1<*, *>,
        fifth: PostCache,
        sixth: SelectionState,
        seventh: ReceiverDispatchFunction,
        eighth: ComposableBlock,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        kind = 2
        this.first = first
        this.second = second
        this.flag = flag
        this.flag2 = flag2
        this.function = function
        this.fourth = fourth
        this.third = third
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
        this.eighth = eighth
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }

    /**
     * Builds the kind 1 form for ImageViews.mediaPreview, with parameters in call order.
     */
    constructor(
        first: MediaSource,
        second: ItemData,
        flag: Boolean,
        third: MediaMode,
        flag2: Boolean,
        fourth: String?,
        fifth: GalleryState,
        sixth: PostCache,
        function: ActionCallback,
        seventh: SelectionState,
        eighth: ComposableBlock,
        changedFlags: Int,
        defaultFlags: Int,
    ) : super(2) {
        kind = 1
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.flag2 = flag2
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.function = function
        this.seventh = seventh
        this.eighth = eighth
        this.changedFlags = changedFlags
        this.defaultFlags = defaultFlags
    }
}
