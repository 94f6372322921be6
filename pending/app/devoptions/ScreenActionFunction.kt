/*
 * Runs one no-argument action on a view model chosen by contentId, casting receiver to the type
 * that branch expects, so a mismatched pair throws ClassCastException when invoked. Branches
 * launch a coroutine in the view model's scope, send an intent, or call a view model method
 * directly.
 */
package app.devoptions

import androidx.lifecycle.viewModelScope
import cropper.BackTapIntent
import cropper.ClearSelectionIntent
import cropper.GalleryLoadCoroutine
import app.cropper.ui.GalleryViewModel
import cropper.ResizeTapIntent
import events.AnalyticsEvent
import home.HiddenIntentBlock
import home.HiddenLaunchCoroutine
import app.ui.home.HiddenViewModel
import kotlinx.coroutines.launch

/** Bound no-argument actions of the dev options, gallery and hidden view models, picked by [contentId]. */
class ScreenActionFunction(
        private val contentId: Int,
        private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        // Ids 0 and 1 expect a DevOptionsViewModel, 2 to 5 a GalleryViewModel, and 6, 7 and every
        // other value, negatives included, a HiddenViewModel.
        when (contentId) {
            0 -> {
                val viewModel = receiver as DevOptionsViewModel
                viewModel.viewModelScope.launch(block = DevOptionsResetCoroutine(viewModel, null))
            }
            1 -> {
                val viewModel = receiver as DevOptionsViewModel
                viewModel.viewModelScope.launch(block = DevOptionsSaveCoroutine(viewModel, null))
            }
            2 -> {
                val viewModel = receiver as GalleryViewModel
                viewModel.intent(transformer = ResizeTapIntent(2, null))
                val analytics = viewModel.analytics
                analytics.tracker.log(AnalyticsEvent("gallery_tap_resize"))
            }
            3 -> {
                val viewModel = receiver as GalleryViewModel
                viewModel.intent(transformer = ClearSelectionIntent(viewModel, null))
                // Clears and reports the selection only when one is set, so a tap with nothing
                // selected never calls onSelectionChanged.
                if (viewModel.selection != null) {
                    viewModel.selection = null
                    viewModel.onSelectionChanged(null)
                }
            }
            4 -> {
                val viewModel = receiver as GalleryViewModel
                viewModel.intent(transformer = BackTapIntent(2, null))
                val analytics = viewModel.analytics
                analytics.tracker.log(AnalyticsEvent("gallery_tap_back"))
            }
            5 -> {
                val viewModel = receiver as GalleryViewModel
                // Restart loading: the previous job is cancelled first
                viewModel.loadJob?.cancel()
                // Keeping the new Job in loadJob lets the next restart cancel this load before
                // starting another.
                viewModel.loadJob = viewModel.viewModelScope.launch(block = GalleryLoadCoroutine(viewModel, null))
            }
            // Calls refresh directly, where branch 7 launches a coroutine in the view model's
            // scope instead.
            6 -> (receiver as HiddenViewModel).refresh()
            7 -> {
                val viewModel = receiver as HiddenViewModel
                viewModel.viewModelScope.launch(block = HiddenLaunchCoroutine(viewModel, null))
            }
            else -> {
                val viewModel = receiver as HiddenViewModel
                viewModel.intent(transformer = HiddenIntentBlock(2, null))
            }
        }
    }

}
