package app.ui.home

import account.sync.AccountPostRepositories
import analytics2.AnalyticsEvents
import app.analytics.events.OnboardingEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.PostGalleryController
import app.post.PostType
import app.ui.PublicationItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class HiddenViewModel(

    val getAccountPostsFlowUseCase: AccountPostRepositories,
    val updateHiddenStatusUseCase: PostGalleryController,
    val unhideAllUseCase: AccountPostRepositories,
    val logHideUseCase: AnalyticsEvents

) : ViewModel(), ContainerHost<HiddenViewState, CloseScreen> {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the open event is
     * sent before the state container is built and loading starts.
     */
    init {

        logHideUseCase.analyticsSender.sendEvent(
            OnboardingEvent(
                "hide_posts_open"
            )
        )
    }

    /**
     * Starts at page 0 with no alert or clicked item, all four lists empty and isAllEmpty false.
     */
    override val container: Container<HiddenViewState, CloseScreen> = container(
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

    /**
     * The close event is sent before the close value is emitted.
     */
    fun onCloseClicked() {

        logHideUseCase.analyticsSender.sendEvent(
            OnboardingEvent(
                "hide_posts_close"
            )
        )
        intent {
            ResetStateAction().run(this)
        }
    }

    /**
     * Asks to confirm unhiding the clicked post.
     */
    fun onItemClicked(item: PublicationItem) {
        intent {
            ShowClickedItemAction(item).run(this)
            reduce { state.copy(alertShown = HiddenAlert.UNHIDE_ONE) }
        }
    }

    /**
     * Asks to confirm unhiding every hidden post of the type.
     */
    fun onUnhideAllClicked(type: PostType) {
        intent {
            ShowAlertAction(type).run(this)
        }
    }

    /**
     * Unhides what the alert shown asked about, then clears the alert.
     */
    fun onAlertConfirmed() {
        // The posts are read and written on the IO dispatcher: Room refuses the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            with(UpdateHiddenStatusAction(this@HiddenViewModel)) { run() }
            intent { ClearAlertAction().run(this) }
        }
    }

    fun onAlertDismissed() {
        intent {
            ClearAlertAction().run(this)
        }
    }

    fun onPageChanged(page: Int) {
        intent {
            reduce { state.copy(currentPage = page) }
        }
    }
}
