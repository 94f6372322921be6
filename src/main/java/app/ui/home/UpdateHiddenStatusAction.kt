package app.ui.home

import app.analytics.events.AnalyticsEvent2
import app.analytics.events.OnboardingEvent
import common.analyticsName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class UpdateHiddenStatusAction(private val viewModel: HiddenViewModel) {

    suspend fun CoroutineScope.run() {
        // This single snapshot drives both branches. The lists follow the posts' flow, so nothing
        // is rendered here.
        val viewState = viewModel.container.stateFlow.value
        // With no alert shown, nothing is updated or logged.
        viewState.alertShown?.let { alert ->
            if (!alert.isAll) {
                // Unhides only the clicked item
                val clickedItem = viewState.clickedItem
                // The single-item branch requires a clicked item with a post; a null one throws
                // here.
                val id = clickedItem?.post?.id!!
                val postRepository = viewModel.updateHiddenStatusUseCase.postRepository
                postRepository.updatePublication(postRepository.loadPublication(id).copy(isHidden = false))
                viewModel.logHideUseCase.analyticsSender.sendEvent(
                    OnboardingEvent(
                        "hide_posts_unhide", mapOf(
                            "type" to analyticsName(clickedItem.post.type)
                        )
                    )
                )
            } else {
                // Unhides every hidden post of the alert's type in the current account
                val repositories = viewModel.unhideAllUseCase
                val accountId = repositories.accountRepository.findSelectedAccount()?.id
                repositories.postRepository.observePosts(alert.type, accountId, true).first().forEach {
                    repositories.postRepository.updatePublication(it.copy(isHidden = false))
                }
                // This event takes its type from the alert rather than from a clicked item.
                viewModel.logHideUseCase.analyticsSender.sendEvent(
                    AnalyticsEvent2(
                        "hide_posts_unhide_all", mapOf(
                            "type" to analyticsName(alert.type!!)
                        )
                    )
                )
            }
        }
    }
}
