/*
 * Stores the arguments of several composable calls in one two-argument function object, which is
 * later invoked with a Composer and a changed mask. Each constructor writes first, second, third,
 * value and flags in a fixed order for its kind, and invoke casts them back according to kind.
 * Kinds 0 and 2–6 forward straight to a single composable. Kind 1, and any kind outside 0–6, build
 * a constraint layout themselves and cache each constraint block and click handler in the
 * composer's remembered slots. After either layout, second is called if the scope's helper hash
 * changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.pinning

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.layout.ActionLambda
import app.buttons.Buttons
import app.cards.CardViews
import app.compose.ComposeHelpers
import app.constraints.ReferenceConstraints
import app.feed.FeedType
import app.feed.ImageSelectLambda
import app.feed.TabSelectLambda
import app.gallery.GalleryViews
import app.images.Images
import app.indicators.Indicators
import app.interop.ViewInterop
import app.material.PanelState
import app.model.CardData
import app.models.PanelModel
import app.onboarding.GuidelineConstraints
import app.onboarding.OnboardingConstraints
import app.panels.Panels
import app.resources.ResourceHelpers
import app.tabs.TabConstraints
import app.tabs.TabViews
import app.window.DialogSettings
import kotlin.jvm.internal.Lambda

/** Composable bodies of several screens; [kind] selects which one runs. */
class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val value: Int,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {

    /**
     * Used for kind 1 and for the tab layout, with the caller choosing kind: scope goes to first,
     * the helpers callback to second, and action to third.
     */
    constructor(
        scope: ConstraintLayoutScope,
        onHelpersChanged: () -> Unit,
        value: Int,
        flags: Int,
        action: ActionLambda,
        kind: Int,
    ) : this(scope, onHelpersChanged, action, value, flags, kind)

    /**
     * Always builds kind 6. Here value holds the image strip's plain Int argument and flags holds
     * its changed mask.
     */
    constructor(
        drawable: Drawable,
        list: List<*>,
        value: Int,
        onSelect: ImageSelectLambda,
        flags: Int,
    ) : this(drawable, list, onSelect, value, flags, 6)

    /**
     * Always builds kind 0. The argument order is rearranged: key goes to first, pinnedItemList to
     * second, content to third and index to value.
     */
    constructor(
        key: Any?,
        index: Int,
        pinnedItemList: PinnedItemList,
        content: ComposableLambda,
        flags: Int,
    ) : this(key, pinnedItemList, content, index, flags, 0)

    /**
     * p1 must be a Composer, and p2 is only read by the two layout branches. Field roles differ by
     * kind: kinds 0 and 6 take the changed mask from flags, while kinds 2–5 take it from value and
     * pass flags as their last argument.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // Bit 0 is set before the mask goes through updateChangedFlags, so the callee sees
                // a forced recomposition; for example, flags 6 becomes 7.
                val changed = updateChangedFlags(flags or 1)
                // Arguments follow the third constructor's order: key, index, list, then content.
                com.bumptech.glide.d_2.c(first, value, second as PinnedItemList, third as ComposableLambda, composer, changed)
            }
            1 -> {
                val composer = p1 as Composer
                // Kotlin evaluates and and xor left to right, so this tests (p2 and 11) xor 2. p2
                // = 2 gives 0 and may skip, while p2 = 3 gives 1 and always recomposes.
                if (((p2 as Number).toInt() and 11 xor 2) == 0 && composer.skipping) {
                    // Skipping keeps the previous output, so no refs are rebuilt and second is not
                    // called.
                    composer.skipToGroupEnd()
                } else {
                    val scope = first as ConstraintLayoutScope
                    // This must be read before reset(), which clears the scope's helpers and their
                    // hash; it is compared at the end of the branch.
                    val previousHelpersHashCode = scope.helpersHashCode
                    scope.reset()
                    // This outer group is closed just before the hash check, and every nested
                    // group opened below must be closed inside it.
                    composer.startReplaceableGroup(-228930825)
                    val (backgroundRef, overlayRef) = scope.createRefs()
                    val (indicatorRef, buttonRef) = scope.createRefs()
                    // The indicator and the button are both constrained against this guideline,
                    // 80% down from the top, so their cached blocks depend on it.
                    val guideline = scope.createGuidelineFromTop(0.8f)
                    val backgroundModifier = with(scope) {
                        Modifier.fillMaxSize().constrainAs(backgroundRef, OnboardingConstraints.background)
                    }
                    // The background is cropped to cover the full layout, while the overlay below
                    // uses FillBounds and stretches to the same box.
                    Images.image(
                        ResourceHelpers.painterFor(composer, 2131231125), null, backgroundModifier, null,
                        ContentScale.Crop, 0f, null, composer, 24632, 104
                    )
                    val overlayModifier = with(scope) {
                        Modifier.fillMaxSize().constrainAs(overlayRef, OnboardingConstraints.overlay)
                    }
                    Images.image(
                        ResourceHelpers.painterFor(composer, 2131230995), null, overlayModifier, null,
                        ContentScale.FillBounds, 0f, null, composer, 24632, 104
                    )
                    // The indicator's constraint block lives in its own group. It is rebuilt only
                    // when the guideline compares as changed or the slot is still empty on first
                    // composition; otherwise the same lambda instance is reused.
                    composer.startReplaceableGroup(1516659379)
                    val indicatorGuidelineChanged = composer.changed(guideline)
                    var indicatorBlock = composer.rememberedValue()
                    if (indicatorGuidelineChanged || indicatorBlock === Composer.Empty) {
                        indicatorBlock = GuidelineConstraints(guideline, 0)
                        composer.updateRememberedValue(indicatorBlock)
                    }
                    val indicatorConstraints = indicatorBlock as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val indicatorModifier = with(scope) {
                        Modifier.constrainAs(indicatorRef, indicatorConstraints)
                    }.padding(horizontal = 46.dp)
                    // This moves flags' bits 0x0E to 0x70 and its bits 0x70 to 0x380, placing each
                    // mask in the callee's slot. Example: flags 0x12 becomes 0x90, which gives
                    // 0x10 for the indicator and 0x80 for the button.
                    val shiftedFlags = flags shl 3
                    Indicators.StepIndicator(indicatorModifier, composer, value, shiftedFlags and 0x70)
                    // This uses the same caching as the indicator block, but builds
                    // GuidelineConstraints with 1 instead of 0.
                    composer.startReplaceableGroup(1516667849)
                    val buttonGuidelineChanged = composer.changed(guideline)
                    var buttonBlock = composer.rememberedValue()
                    if (buttonGuidelineChanged || buttonBlock === Composer.Empty) {
                        buttonBlock = GuidelineConstraints(guideline, 1)
                        composer.updateRememberedValue(buttonBlock)
                    }
                    val buttonConstraints = buttonBlock as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val buttonModifier = with(scope) {
                        Modifier.constrainAs(buttonRef, buttonConstraints)
                    }
                    // The 32 dp margins come before fillMaxWidth, so the button fills the width
                    // left inside them. third is used as the click handler.
                    Buttons.PrimaryButton(
                        buttonModifier.padding(start = 32.dp, end = 32.dp).fillMaxWidth(1f).height(56.dp),
                        ComposeHelpers.stringFor(composer, 2131887114), third as () -> Unit,
                        false, false, null, false, null, composer, shiftedFlags and 0x380, 248
                    )
                    // This must match the outer group opened after reset, even if more nested
                    // groups are added.
                    composer.endReplaceableGroup()
                    // second runs only when the helpers created in this pass hash differently from
                    // the previous pass.
                    if (scope.helpersHashCode != previousHelpersHashCode) {
                        (second as () -> Unit).invoke()
                    }
                }
            }
            2 -> {
                val composer = p1 as Composer
                // Like kind 0, this sets bit 0 on the mask, but here the mask is value, and flags
                // is passed unchanged in the last slot.
                val changed = updateChangedFlags(value or 1)
                Panels.Panel(first as PanelState, second as Modifier, third as PanelModel, composer, changed, flags)
            }
            3 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(value or 1)
                CardViews.CardView(first as Modifier, second as CardData, third as Int?, composer, changed, flags)
            }
            4 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(value or 1)
                ViewInterop.hostView(
                    first as (Any?) -> Any?, second as Modifier, third as (Any?) -> Any?, composer, changed, flags
                )
            }
            5 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(value or 1)
                ComposeHelpers.showDialog(
                    first as () -> Unit, second as DialogSettings, third as ComposableLambda, composer, changed, flags
                )
            }
            // Unlike kinds 2–5, value is a real argument here and flags is the changed mask,
            // matching the second constructor.
            6 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(flags or 1)
                GalleryViews.ImageStrip(first as Drawable, second as List<*>, value, third as ImageSelectLambda, composer, changed)
            }
            else -> {
                // Every kind other than 0–6 lands here, including negative ones. The skip test,
                // the reset ordering and the hash check mirror kind 1.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 11 xor 2) == 0 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val scope = first as ConstraintLayoutScope
                    val previousHelpersHashCode = scope.helpersHashCode
                    scope.reset()
                    composer.startReplaceableGroup(-38829076)
                    // The stories and reels tabs are constrained to this vertical guideline, 55%
                    // from the start edge. The post and last tabs are placed relative to the
                    // stories and reels refs.
                    val guideline = scope.createGuidelineFromStart(0.55f)
                    val (postRef, storiesRef) = scope.createRefs()
                    val (reelsRef, tiktokRef) = scope.createRefs()

                    // The post block is keyed on storiesRef rather than postRef, because
                    // ReferenceConstraints is built from that neighbour; a new storiesRef rebuilds
                    // it.
                    composer.startReplaceableGroup(2076962504)
                    val storiesRefChanged = composer.changed(storiesRef)
                    var postBlock = composer.rememberedValue()
                    if (storiesRefChanged || postBlock === Composer.Empty) {
                        postBlock = ReferenceConstraints(storiesRef, 5)
                        composer.updateRememberedValue(postBlock)
                    }
                    val postConstraints = postBlock as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val postModifier = with(scope) { Modifier.constrainAs(postRef, postConstraints) }

                    // these bits of [value] tell whether the tab callback changed
                    val callbackBits = value and 14
                    // Example: value 5 gives 5 and 14 = 4, so a new handler is made, while value 2
                    // gives 2 and the cached handler is kept. The same test guards all four tab
                    // handlers.
                    composer.startReplaceableGroup(2076967682)
                    var postClick = composer.rememberedValue()
                    val onTabSelected = third as (Any?) -> Unit
                    if (callbackBits == 4 || postClick === Composer.Empty) {
                        // Each tab gets its own remembered TabSelectLambda, built with
                        // onTabSelected and a distinct number from 4 to 7.
                        postClick = TabSelectLambda(onTabSelected, 4)
                        composer.updateRememberedValue(postClick)
                    }
                    val onPostClick = postClick as () -> Unit
                    composer.endReplaceableGroup()
                    // A tab shows as selected when flags equals its position (0 post, 1 stories, 2
                    // reels, 3 the last tab), so any other flags value selects none.
                    TabViews.TabItem(postModifier, onPostClick, FeedType.POST.labelRes, flags == 0, composer, 384)

                    composer.startReplaceableGroup(2076975428)
                    val storiesGuidelineChanged = composer.changed(guideline)
                    var storiesBlock = composer.rememberedValue()
                    if (storiesGuidelineChanged || storiesBlock === Composer.Empty) {
                        storiesBlock = TabConstraints(guideline, 0)
                        composer.updateRememberedValue(storiesBlock)
                    }
                    val storiesConstraints = storiesBlock as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val storiesModifier = with(scope) { Modifier.constrainAs(storiesRef, storiesConstraints) }

                    composer.startReplaceableGroup(2076980485)
                    var storiesClick = composer.rememberedValue()
                    if (callbackBits == 4 || storiesClick === Composer.Empty) {
                        storiesClick = TabSelectLambda(onTabSelected, 5)
                        composer.updateRememberedValue(storiesClick)
                    }
                    val onStoriesClick = storiesClick as () -> Unit
                    composer.endReplaceableGroup()
                    TabViews.TabItem(storiesModifier, onStoriesClick, FeedType.STORIES.labelRes, 1 == flags, composer, 384)

                    composer.startReplaceableGroup(2076988454)
                    val reelsGuidelineChanged = composer.changed(guideline)
                    var reelsBlock = composer.rememberedValue()
                    if (reelsGuidelineChanged || reelsBlock === Composer.Empty) {
                        reelsBlock = TabConstraints(guideline, 1)
                        composer.updateRememberedValue(reelsBlock)
                    }
                    val reelsConstraints = reelsBlock as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val reelsModifier = with(scope) { Modifier.constrainAs(reelsRef, reelsConstraints) }

                    composer.startReplaceableGroup(2076993571)
                    var reelsClick = composer.rememberedValue()
                    if (callbackBits == 4 || reelsClick === Composer.Empty) {
                        reelsClick = TabSelectLambda(onTabSelected, 6)
                        composer.updateRememberedValue(reelsClick)
                    }
                    val onReelsClick = reelsClick as () -> Unit
                    composer.endReplaceableGroup()
                    TabViews.TabItem(reelsModifier, onReelsClick, FeedType.REELS.labelRes, 2 == flags, composer, 384)

                    // This block is keyed on reelsRef, mirroring how the post block depends on
                    // storiesRef.
                    composer.startReplaceableGroup(2077001382)
                    val reelsRefChanged = composer.changed(reelsRef)
                    var tiktokBlock = composer.rememberedValue()
                    if (reelsRefChanged || tiktokBlock === Composer.Empty) {
                        tiktokBlock = ReferenceConstraints(reelsRef, 6)
                        composer.updateRememberedValue(tiktokBlock)
                    }
                    val tiktokConstraints = tiktokBlock as ConstrainScope.() -> Unit
                    composer.endReplaceableGroup()
                    val tiktokModifier = with(scope) { Modifier.constrainAs(tiktokRef, tiktokConstraints) }

                    composer.startReplaceableGroup(2077006500)
                    var tiktokClick = composer.rememberedValue()
                    if (callbackBits == 4 || tiktokClick === Composer.Empty) {
                        tiktokClick = TabSelectLambda(onTabSelected, 7)
                        composer.updateRememberedValue(tiktokClick)
                    }
                    val onTiktokClick = tiktokClick as () -> Unit
                    composer.endReplaceableGroup()
                    TabViews.TabItem(tiktokModifier, onTiktokClick, FeedType.TIKTOK.labelRes, 3 == flags, composer, 384)

                    // This closes the outer group before the same helper-hash check as kind 1.
                    composer.endReplaceableGroup()
                    if (scope.helpersHashCode != previousHelpersHashCode) {
                        (second as () -> Unit).invoke()
                    }
                }
            }
        }
    }
}
