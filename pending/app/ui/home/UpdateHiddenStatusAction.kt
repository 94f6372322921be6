package app.ui.home

import analytics2.event.AnalyticsEvent
import analytics2.event.OnboardingEvent
import app.ui.common.launchTransform
import app.ui.common.toValueString
import kotlinx.coroutines.CoroutineScope

class UpdateHiddenStatusAction(private val viewModel: HiddenViewModel) {

    suspend fun CoroutineScope.run() {
        // This single snapshot drives both branches and is emitted again unchanged at the end.
        val viewState = viewModel.getState().stateFlow.value
        // With no alert shown, nothing is updated, logged or rendered.
        viewState.alertShown?.let { alert ->
            if (!alert.isAll) {
                // Unhides only the clicked item
                val clickedItem = viewState.clickedItem
                // The single-item branch requires a clicked item with a post; a null one throws
                // here.
                val id = clickedItem?.post?.id!!
                viewModel.updateHiddenStatusUseCase.MarkSyncedWork(id, isHidden = false)
                viewModel.logHideUseCase.analyticsSender.send(
                    OnboardingEvent(
                        "hide_posts_unhide", mapOf(
                            "type" to clickedItem.post.type.toValueString()
                        )
                    )
                )
            } else {
                app.media2.SetPostType(alert.type)
                // This event takes its type from the alert rather than from a clicked item.
                viewModel.logHideUseCase.analyticsSender.send(
                    AnalyticsEvent(
                        "hide_posts_unhide_all", mapOf(
                            "type" to alert.type.toValueString()
                        )
                    )
                )
            }
            viewModel.launchTransform {
                RenderViewStateAction(viewState).run(this)
            }
        }
    }
}
