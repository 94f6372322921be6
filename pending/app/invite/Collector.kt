/*
 * Routes each item emitted from a flow to one of seventeen handlers, chosen by the integer k fixed
 * at construction, with value cast to whatever receiver that handler needs. Kinds 0–15 each have
 * their own branch, and any other k falls to the referrer branch. Handlers hand the item to a view
 * model through DialogUtils.launchTransform, write it into a state holder, invoke a stored
 * callback, or forward it to a channel or shared flow. If k does not match the runtime types of
 * value and item, the first cast in that branch throws ClassCastException.
 */
package app.invite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import app.cropper.ui.GalleryViewModel
import app.cropper.ui.ToggleCollector
import app.entry.query.PostDaoBundle
import app.feature.media.GalleryItemsCollector
import app.feature.media.GalleryPreviewViewModel
import app.post.Post
import app.pager.PagerState2
import app.settings2.PaywallStyle
import app.settings2.SettingsFlowCollector
import app.settings2.SettingsViewModel
import app.ui.dialog.DialogUtils
import app.ui.lambdas.Repository
import analytics.attribution.AttributionContext
import app.action.ActionViewModel
import app.action.ViewAction
import app.multi.ItemColors
import app.refresh.DataScope
import app.refresh.StateFlowOwner
import app.refresh.UiState
import app.screen.ScreenModel
import app.paywall.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType
import androidx.compose.ui.platform.p0_2
import referral.SetReferrerCoroutine

// Flow collector whose behaviour is chosen by [k]; [value] holds the target of that variant.
class Collector(val k: Int, val value: Any?) : FlowCollector<Any?> {

    /**
     * Fixes kind 7, so every emitted item is sent to this channel and emit suspends while the
     * channel cannot accept it.
     */
    constructor(channel: SendChannel<Any?>) : this(7, channel)

    /**
     * The branch is picked again on every emission, but k never changes, so one instance always
     * runs the same handler.
     */
    override suspend fun emit(item: Any?) {
        when (k) {
            0 -> {
                // Casting to non-null String throws if a null item is emitted.
                val text = item as String
                DialogUtils.launchTransform(value as InviteViewModel, Request(text, null))
            }

            1 -> {
                // The Boolean is only type-checked, so any emission makes indexState take the
                // pager's current index.
                item as Boolean
                val state = value as PagerState2
                val index = state.currentIndex()
                state.indexState.value = index
            }

            2 -> {
                val index = item as Int
                DialogUtils.launchTransform(value as ActionViewModel, ViewAction(index, null))
            }

            3 -> {
                val number = item as Int
                (value as Function1<Int, Unit>).invoke(number)
            }

            4 -> {
                // A null post is skipped, and nothing is launched.
                val post = item as Post?
                if (post != null) {
                    val viewModel = value as GalleryPreviewViewModel
                    DialogUtils.launchTransform(viewModel, GalleryItemsCollector(viewModel, post, null))
                }
            }

            5 -> {
                val enabled = item as Boolean
                val viewModel = value as SettingsViewModel
                // The paywall type is looked up on every emission, even when enabled makes it
                // irrelevant.
                val type =
                    viewModel.getPaywallTypeByPlacement.invoke(PaywallPlace.SETTINGS)
                // For example, enabled=true gives NONE whatever the type, enabled=false with TYPE3
                // gives SPECIAL_OFFER, and enabled=false with any other type gives DEFAULT.
                val style = when {
                    enabled -> {
                        PaywallStyle.NONE
                    }
                    type == PaywallType.TYPE3 -> {
                        PaywallStyle.SPECIAL_OFFER
                    }
                    else -> {
                        PaywallStyle.DEFAULT
                    }
                }
                DialogUtils.launchTransform(viewModel, SettingsFlowCollector(style, null))
            }

            6 -> {
                collectIndexed(item as IndexedValue<Any?>)
            }

            7 -> {
                (value as SendChannel<Any?>).send(item)
            }

            8 -> {
                val event = item as DataScope
                val owner = value as StateFlowOwner
                try {
                    // A ClosedSendChannelException would otherwise leave emit and cancel the
                    // collecting flow, so catching it lets collection go on after the owner's
                    // channel closes.
                    owner.channel.send(event)
                } catch (e: ClosedSendChannelException) {
                    // A closed channel drops the event.
                }
            }

            9 -> {
                (value as Ia.l<Unit>).q(item as Unit)
            }

            10 -> {
                val state = item as UiState
                (value as ScreenModel).uiState.value = state
            }

            11 -> {
                // False items are ignored, and only true runs the callback.
                if (item as Boolean) {
                    (value as Function0<Unit>).invoke()
                }
            }

            12 -> {
                // Any Number is widened or narrowed to Float, so an Int 3 is stored as 3.0f.
                val number = (item as Number).toFloat()
                (value as p0_2).a.value = number
            }

            13 -> {
                // The list's contents are unused, and each emission scrolls back to position 0
                // with offset 0.
                item as List<*>
                (value as ItemColors).scrollToPosition(0, 0)
            }

            14 -> {
                (value as suspend (Any?) -> Unit).invoke(item)
            }

            15 -> {
                DialogUtils.launchTransform(value as GalleryViewModel, ToggleCollector(item as Boolean, null))
            }

            else -> {
                // A null referrer is skipped. Otherwise emit suspends until SetReferrerCoroutine
                // finishes on Dispatchers.IO.
                val referrer = item as String?
                if (referrer != null) {
                    val useCase = (value as AttributionContext).setReferrerUseCase
                    withContext(
                        Dispatchers.IO,
                        SetReferrerCoroutine(useCase, referrer, null)
                    )
                }
            }
        }
    }

    /**
     * Emits to the shared flow before saving, so the repository write waits while that emit is
     * suspended.
     */
    private suspend fun collectIndexed(indexed: IndexedValue<Any?>) {
        val bundle = this.value as PostDaoBundle
        (bundle.sharedFlow as MutableSharedFlow<IndexedValue<Any?>>).emit(indexed)
        (bundle.repository as Repository).save(indexed)
    }
}
