package app.ui.home

import account.sync.AccountPostRepositories
import analytics2.AnalyticsEvents
import analytics2.event.OnboardingEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.PostGalleryController
import app.ui.common.StateProvider
import app.ui.common.launchTransform
import app.ui.common.stateContainer
import kotlinx.coroutines.launch

class HiddenViewModel(

    val getAccountPostsFlowUseCase: AccountPostRepositories,
    val updateHiddenStatusUseCase: PostGalleryController,
    val unhideAllUseCase: AccountPostRepositories,
    val logHideUseCase: AnalyticsEvents

) : ViewModel(), StateProvider {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the open event is
     * sent before the state container is built and loading starts.
     */
    init {

        logHideUseCase.analyticsSender.send(
            OnboardingEvent(
                "hide_posts_open"
            )
        )
    }

    /**
     * Starts at page 0 with no alert or clicked item, all four lists empty and isAllEmpty false.
     */
    private val state = stateContainer(
        HiddenViewState(
            0,
            null,
            null,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            false,
        )
    ) {
        // Starts loading the account posts once the container is created
        viewModelScope.launch {
            // Launched in viewModelScope, so loading is cancelled when the view model is cleared.
            AccountPostsLoader(this@HiddenViewModel).load()
        }
    }

    override fun getState() = state

    /**
     * The close event is sent before the close value is emitted.
     */
    fun onCloseClicked() {

        logHideUseCase.analyticsSender.send(
            OnboardingEvent(
                "hide_posts_close"
            )
        )
        launchTransform {
            ResetStateAction().run(this)
        }
    }
}
