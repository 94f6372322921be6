/*
 * Routes a single-argument callback to one of many view-model, text-editing, scrolling and
 * animation actions, picked by the integer kind fixed when the object is built. Each branch casts
 * both the stored receiver and the argument to the types it expects, so pairing a kind with the
 * wrong receiver or argument fails with a ClassCastException. Most branches hand a newly built
 * coroutine to Dialogs.launchTransform or CoroutineHelper.launch on the receiving view model and
 * return Unit. The key-input, line-range, drag and fling branches instead return a computed value
 * to the caller. Any kind not matched explicitly falls through to the hidden-view item branch.
 */
package app.ui

import analytics.AnalyticsEvent
import android.view.KeyCharacterMap
import android.view.KeyEvent
import androidx.lifecycle.viewModelScope
import app.captions.DaltaLorViewModel
import app.captions.EmitStatusCoroutine
import app.captions.EmitStatusThreeCoroutine
import app.captions.EmitStatusTwoCoroutine
import app.captions.EmitTextCoroutine
import app.captions2.GenerateResultsSuspendLambda
import app.captions2.HomeViewModelHolder
import app.composer.AnalyticsOption
import app.composer.LargeStyle
import app.composer.MediumStyle
import app.composer.RedStyle
import app.composer.SmallStyle
import app.cover.ui.CoverViewModel
import app.cover.ui.SelectClosestFrameCoroutine
import app.cropper.ui.GalleryViewModel
import app.cropper.ui.TrackerFlowCollector
import app.devoptions.DevOptionsViewModel
import app.devoptions.ReduceFlagCoroutine
import app.devoptions.ReduceLastShownCoroutine
import app.devoptions.ReduceRestartsCoroutine
import app.devoptions.ReduceSaveFlagCoroutine
import androidx.compose.ui.text.input.CommitTextCommand
import app.editor.SelectionState
import app.feature.media.GalleryPreviewViewModel
import app.feature.media.ObserveCurrentItem
import app.feature.media.SelectItemCollector
import app.feature.media.SelectedItemCollector
import app.feature.media.SelectedPublicationCollector
import app.layout.GridMode
import app.main.MainViewModel
import app.main.PlatformEntry
import app.main.ReferralSyncCoroutine
import app.main.WhatsNewContinueJob
import app.paywall.PaywallPlace
import app.paywall.PaywallViewModel
import app.paywall.ProductListLoadCoroutine
import app.post.PostType
import app.support.AppUtils
import app.ui.common.CoroutineHelper
import app.ui.common2.ComposeUtilsKt
import app.ui.dialog.DialogUtils as Dialogs
import app.ui.home.HiddenViewModel
import app.ui.home.ShowAlertAction
import app.ui.home.ShowClickedItemAction
import app.ui2.LayoutModifierHelper
import app.ui2.MappedEditCommandHandler
import app.ui2.TextInputHandler
import app.whatsnew.WhatsNewList
import editing.EditorState
import androidx.compose.animation.core.AnimationScope
import keyinput.KeyEventHolder
import keyinput.KeyFilter
import kotlin.Unit
import kotlin.jvm.internal.n_2
import math.MathUtils
import app.ui.compose2.NotificationBarData
import scrolling.ScrollState
import textrange.TextRangeSource
import textrange.TextRangeValue
import util.MapUtils

/**
 * All constructor values except kind go unchanged to the superclass; kind alone selects the branch
 * taken in invoke and is never reassigned.
 */
class ReceiverDispatchFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : n_2(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * The result type depends on kind: Unit for launched actions, Boolean for key events,
     * TextRangeValue for range lookups, Float for drag deltas, and whatever consume returns for
     * flings.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val p = p1 as PaywallPlace
                val viewModel = receiver as FeedViewModel
                // Once the feed is loaded, any place except the special offer banner only launches
                // the loaded-paywall coroutine; otherwise a feed refresh is started first and the
                // place-specific coroutine after it.
                if (viewModel.loaded && p != PaywallPlace.SPECIAL_OFFER_BANNER) {
                    Dialogs.launchTransform(viewModel, LoadedPaywallCoroutine(2, null))
                } else {
                    // The refresh is launched on its own in viewModelScope, apart from the
                    // transform launched on the next line, so the two run independently.
                    CoroutineHelper.launch(
                        viewModel.viewModelScope,
                        null,
                        0,
                        FeedRefreshCoroutine(viewModel, null),
                        3
                    )
                    Dialogs.launchTransform(viewModel, FeedPlaceCoroutine(p, null))
                }
                return Unit
            }
            1 -> {
                val p = p1 as SelectableItem
                val viewModel = receiver as FeedViewModel
                Dialogs.launchTransform(viewModel, PublicationItemCoroutine(p, viewModel, null))
                return Unit
            }
            2 -> {
                val p = p1 as HiddenTab
                val viewModel = receiver as FeedViewModel
                // Only the POST tab disables pagination; every other tab leaves it as it was, and
                // nothing here turns it back on.
                if (p == HiddenTab.POST) {
                    viewModel.pagination.setEnabled(false)
                }
                return Unit
            }
            3 -> {
                val error = p1 as Throwable
                val viewModel = receiver as FeedViewModel
                val message = ComposeUtilsKt.toErrorMessage(error)
                // The throwable is turned into a message and shown through the content loader
                // instead of being rethrown.
                val state = NotificationBarData(message, true, 4)
                viewModel.contentLoader.show(state)
                return Unit
            }
            4 -> {
                val granted = p1 as Boolean
                val analytics = (receiver as MainViewModel).analytics
                // The permission result is recorded as the string "true" or "false" under the key
                // "granted" in a feed_gallery_permission event.
                val params = MapUtils.singleEntryMap("granted", granted.toString())
                val event = AnalyticsEvent("feed_gallery_permission", params, 4)
                analytics.tracker.track(event)
                return Unit
            }
            5 -> {
                val p = p1 as PlatformEntry
                val viewModel = receiver as MainViewModel
                Dialogs.launchTransform(viewModel, ReferralSyncCoroutine(p, viewModel, null))
                return Unit
            }
            6 -> {
                val p = p1 as WhatsNewList
                val viewModel = receiver as MainViewModel
                // Only an Items list launches the continue job; every other WhatsNewList variant
                // is ignored.
                if (p is WhatsNewList.Items) {
                    CoroutineHelper.launch(
                        viewModel.viewModelScope,
                        null,
                        0,
                        WhatsNewContinueJob(viewModel, null),
                        3
                    )
                }
                return Unit
            }
            7 -> {
                // Handles a hardware key for a text field and returns whether the key was
                // consumed.
                val event = (p1 as KeyEventHolder).nativeEvent
                val handler = receiver as TextInputHandler
                val fieldState = handler.selectionState
                val singleLine = handler.singleLine
                var uiChar: CommitTextCommand? = null
                val textMainReplacement: Int? =
                    if (event.action == KeyEvent.ACTION_DOWN && event.unicodeChar != 0) {
                        val deadAccent = handler.deadKeyState
                        val unicodeChar = event.unicodeChar
                        // A character with the COMBINING_ACCENT bit set is a dead key, so it
                        // yields no text of its own.
                        if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                            // Remember the dead key so it can be combined with the next character.
                            deadAccent.pendingAccent = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                            null
                        } else {
                            // A stored accent is cleared and merged with this character, so a
                            // pending acute accent followed by 'e' gives 'é'. When getDeadChar
                            // returns 0 because no combined form exists, the plain character is
                            // used and the accent is dropped.
                            val accent = deadAccent.pendingAccent
                            if (accent != null) {
                                deadAccent.pendingAccent = null
                                val combined = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                                combined.takeIf { it != 0 } ?: unicodeChar
                            } else {
                                unicodeChar
                            }
                        }
                    } else null
                if (textMainReplacement != null) {
                    // appendCodePoint turns code points above the BMP into a surrogate pair, and
                    // the value 1 places the cursor after the committed text.
                    uiChar = CommitTextCommand(
                        StringBuilder().appendCodePoint(textMainReplacement).toString(),
                        1
                    )
                }

                // A typed character is applied only when singleLine is set; otherwise the result
                // is false. Because false is not null, the elvis branch then does not run, and
                // mapped commands are tried only for events that produced no character.
                val consumed = uiChar?.let { replacement ->
                    if (singleLine) {
                        handler.applyCommands(listOf(replacement))
                        fieldState.savedPosition = null
                        true
                    } else false
                } ?: if (!KeyFilter.matches(ComposeUtilsKt.keyEventType(event), 2)) false else {
                    val mapped = handler.keyMapping.map(event)
                    // Mapped code 0 is not consumed. Codes 1..17 and 26..43 always go ahead, while
                    // 18..25 and 44..48 go ahead only when singleLine is set. Any other value ends
                    // in an exception.
                    mapped != 0 && (when (mapped) {
                        in 1..17, in 26..43 -> true
                        in 18..25, in 44..48 -> singleLine
                        else -> throw NullPointerException()
                    }) && run {
                        // The flag is set true before the block runs, and the block receives
                        // changed, so the value left in changed.a afterwards becomes the consumed
                        // result.
                        val changed = kotlin.jvm.internal.D_2(0)
                        changed.a = true
                        val block = MappedEditCommandHandler(mapped, handler, changed)
                        val layout = handler.layoutProvider.layout()
                        val value = handler.currentValue
                        // The editor state wraps the current value, layout state, fresh layout and
                        // field state, and the block changes text and selection on it.
                        val state = EditorState(value, handler.layoutState, layout, fieldState)
                        block(state)
                        // onValueChange fires only when the selection range or the text actually
                        // changed, so a command with no effect sends no update.
                        if (!TextRangeValue.sameRange(state.selection, value.selection) ||
                            state.text != value.text
                        ) {
                            val selection = SelectionState.copyWith(
                                value,
                                state.text,
                                state.selection,
                                4
                            )
                            handler.onValueChange.invoke(selection)
                        }
                        // The keyboard state is marked dirty after every mapped command, changed
                        // or not, and is skipped when it is null.
                        handler.keyboardState?.dirty = true
                        changed.a
                    }
                }

                return consumed
            }
            8 -> {
                val index = (p1 as Number).toInt()
                val text = receiver as CharSequence

                // Find the previous line break before the current line.
                val searchStart = index - 1
                // Scans back from index - 1 toward the start. For "ab\ncd" with index 4, text[2]
                // is '\n', so lineStart becomes 3. With index 1 or less the loop never runs and
                // lineStart stays 0.
                var lineStart = 0
                var lineIndex = searchStart
                while (lineIndex > 0) {
                    if (text[lineIndex - 1] == '\n') {
                        lineStart = lineIndex
                        break
                    }
                    lineIndex -= 1
                }

                val lineEnd = LayoutModifierHelper.findLineEnd(index, text)

                // The start and end offsets are packed into a single value by AppUtils.packRange
                // and wrapped as a TextRangeValue.
                return TextRangeValue(AppUtils.packRange(lineStart, lineEnd))
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val mapping = receiver as TextRangeSource
                // The lookup is delegated to the receiver's rangeAt for the given index.
                return TextRangeValue(mapping.rangeAt(index))
            }
            10 -> {
                val p = p1 as String
                val viewModel = receiver as PaywallViewModel
                Dialogs.launchTransform(viewModel, ProductListLoadCoroutine(p, null))
                return Unit
            }
            11 -> {
                val index = (p1 as Number).toInt()
                val viewModel = receiver as GalleryPreviewViewModel
                Dialogs.launchTransform(
                    viewModel,
                    SelectedItemCollector(
                        index,
                        viewModel,
                        null
                    )
                )
                return Unit
            }
            12 -> {
                val p = p1 as AnalyticsOption
                val viewModel = receiver as GalleryPreviewViewModel
                // SmallStyle selects an item, MediumStyle collects the selected publication and
                // RedStyle observes the current item. LargeStyle throws, and any other option does
                // nothing.
                if (p != SmallStyle) {
                    if (p != MediumStyle) {
                        if (p != RedStyle) {
                            if (p == LargeStyle) {
                                throw IllegalStateException("ViewMedia isn't supported")
                            }
                            return Unit
                        } else {
                            Dialogs.launchTransform(viewModel, ObserveCurrentItem(viewModel, null))
                            return Unit
                        }
                    } else {
                        Dialogs.launchTransform(
                            viewModel,
                            SelectedPublicationCollector(
                                viewModel,
                                null
                            )
                        )
                        return Unit
                    }
                } else {
                    Dialogs.launchTransform(
                        viewModel,
                        SelectItemCollector(
                            viewModel,
                            null
                        )
                    )
                    return Unit
                }
            }
            13 -> {
                val delta = (p1 as Number).toFloat()
                val scrollState = receiver as ScrollState
                // A locked scroll state consumes none of the delta and leaves the offsets
                // unchanged.
                return if (scrollState.isLocked()) {
                    0f
                } else {
                    val oldValue = scrollState.dragOffset.value
                    // The drag offset never drops below 0, and only the change actually applied is
                    // reported. For example, an offset of 10 with a delta of -25 becomes 0, so -10
                    // is returned and the remaining -15 stays with the caller.
                    val newValue = MathUtils.atLeast(oldValue + delta, 0f)
                    val consumed = (newValue - scrollState.dragOffset.value)
                    scrollState.dragOffset.value = newValue
                    // Up to the threshold the position follows the distance exactly; beyond it the
                    // excess grows more slowly. With threshold 100 and distance 150, overshoot is
                    // 0.5 and damped is 0.5 - 0.0625 = 0.4375, giving 143.75. From distance 300
                    // on, overshoot clamps to 2, so the position stops at 200, twice the
                    // threshold.
                    scrollState.position.value =
                        if (scrollState.distance() <= scrollState.threshold()) {
                            scrollState.distance()
                        } else {
                            // Damp the offset once it passes the threshold.
                            val overshoot = MathUtils.clamp(
                                Math.abs(scrollState.distance() / scrollState.threshold()) - 1.0f,
                                0f,
                                2f
                            )
                            val damped = overshoot - Math.pow(overshoot.toDouble(), 2.0).toFloat() / 4
                            scrollState.threshold() + scrollState.threshold() * damped
                        }
                    consumed
                }
            }
            14 -> {
                val velocity = (p1 as Number).toFloat()
                val scope = receiver as AnimationScope
                // Both fling kinds simply pass the velocity to the animation scope and return its
                // result.
                return scope.consume(velocity)
            }
            15 -> {
                val velocity = (p1 as Number).toFloat()
                val scope = receiver as AnimationScope
                return scope.consume(velocity)
            }
            16 -> {
                val positionUs = (p1 as Number).toFloat()
                val viewModel = receiver as CoverViewModel
                // Frame selection is launched straight in viewModelScope with the float position,
                // not through Dialogs.launchTransform.
                CoroutineHelper.launch(
                    viewModel.viewModelScope,
                    null,
                    0,
                    SelectClosestFrameCoroutine(
                        viewModel,
                        positionUs,
                        null
                    ),
                    3
                )
                return Unit
            }
            17 -> {
                val p = p1 as String
                val viewModel = receiver as DaltaLorViewModel
                Dialogs.launchTransform(viewModel, EmitTextCoroutine(p, null))
                return Unit
            }
            18 -> {
                val count = (p1 as Number).toInt()
                val viewModel = receiver as DaltaLorViewModel
                Dialogs.launchTransform(
                    viewModel,
                    EmitStatusThreeCoroutine(
                        count,
                        null
                    )
                )
                return Unit
            }
            19 -> {
                val count = (p1 as Number).toInt()
                val viewModel = receiver as DaltaLorViewModel
                Dialogs.launchTransform(viewModel, EmitStatusTwoCoroutine(count, null))
                return Unit
            }
            20 -> {
                val count = (p1 as Number).toInt()
                val viewModel = receiver as DaltaLorViewModel
                Dialogs.launchTransform(viewModel, EmitStatusCoroutine(count, null))
                return Unit
            }
            21 -> {
                val p = p1 as PlatformEntry
                val viewModel = receiver as HomeViewModelHolder
                val platform = p.postType
                // The post type state is updated right away, before the generate coroutine is
                // launched, so observers see the new platform first.
                viewModel.postTypeState.update(platform)
                Dialogs.launchTransform(viewModel, GenerateResultsSuspendLambda(p, viewModel, null))
                return Unit
            }
            22 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as DevOptionsViewModel
                Dialogs.launchTransform(viewModel, ReduceSaveFlagCoroutine(enabled, null))
                return Unit
            }
            23 -> {
                val enabled = p1 as Boolean
                val viewModel = receiver as DevOptionsViewModel
                Dialogs.launchTransform(viewModel, ReduceFlagCoroutine(enabled, null))
                return Unit
            }
            24 -> {
                val p = p1 as String
                val viewModel = receiver as DevOptionsViewModel
                Dialogs.launchTransform(viewModel, ReduceLastShownCoroutine(p, null))
                return Unit
            }
            25 -> {
                val p = p1 as String
                val viewModel = receiver as DevOptionsViewModel
                Dialogs.launchTransform(viewModel, ReduceRestartsCoroutine(p, null))
                return Unit
            }
            26 -> {
                val mode = p1 as GridMode
                val viewModel = receiver as GalleryViewModel
                Dialogs.launchTransform(viewModel, TrackerFlowCollector(mode, null))
                return Unit
            }
            27 -> {
                val p = p1 as PostType
                val viewModel = receiver as HiddenViewModel
                Dialogs.launchTransform(viewModel, ShowAlertAction(p, null))
                return Unit
            }
            else -> {
                // Covers kind 28 and any other unlisted value, negative ones included.
                val p = p1 as SelectableItem
                val viewModel = receiver as HiddenViewModel
                Dialogs.launchTransform(viewModel, ShowClickedItemAction(p, null))
                return Unit
            }
        }
    }
}
