package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounts.AccountUseCase
import app.accounts.LogoutCurrentAccountUseCase
import app.accounts.SwitchAccountUseCase
import app.alerts.LoadAlertsUseCase
import app.analytics.LogEventUseCase
import app.events.AnalyticsEvent
import app.generate.GenerateSettingUseCase
import app.generate.model.GenerateLength
import app.generate.model.ToneOfVoice
import app.invite.CheckShowInviteDialogUseCase
import app.languages.GetAvailableLanguagesUseCase
import app.main.tools.MainMultiselect
import app.main.tools.MainPalette
import app.paywall.ShowPaywallOnRestartUseCase
import app.posts.PostUseCase
import app.settings.SettingsUseCase
import app.status.StatusUseCase
import app.tutorial.HideTutorialUseCase
import app.updates.LoadWhatsNewUseCase
import app.whatsnew.InitialFeed
import app.whatsnew.SelectionState
import app.whatsnew.WhatsNewUiItem
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableSet
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Several constructor parameters share a type, such as the five LogEventUseCase values. Callers
 * must keep the argument order, or one role silently gets another's instance.
 */
class MainViewModel(
    val getInstagramAccountListUseCase: AccountUseCase,
    val switchAccountUseCase: SwitchAccountUseCase,
    val logoutCurrentAccountUseCase: LogoutCurrentAccountUseCase,
    val rateUs: SettingsUseCase,
    val loadAlertsUseCase: LoadAlertsUseCase,
    val logFeedUseCase: LogEventUseCase,
    val logAccountsUseCase: LogEventUseCase,
    val logPopupUseCase: LogEventUseCase,
    val logTemplatePaletteUseCase: LogEventUseCase,
    val discardProposedToDeleteUseCase: PostUseCase,
    val deletePostUseCase: PostUseCase,
    val discardTokenExpiredUseCase: AccountUseCase,
    val loadWhatsNewUseCase: LoadWhatsNewUseCase,
    val logWhatsNewUseCase: LogEventUseCase,
    val getMainTutorialUseCase: SettingsUseCase,
    val hideTutorialUseCase: HideTutorialUseCase,
    val deleteReferralStatusUseCase: StatusUseCase,
    val logReferralUseCase: LogEventUseCase,
    val showPaywallOnRestartUseCase: ShowPaywallOnRestartUseCase,
    val getAvailableLanguagesUseCase: GetAvailableLanguagesUseCase,
    val getGenerateLengthUseCase: GenerateSettingUseCase,
    val getGenerateToneOfVoiceUseCase: GenerateSettingUseCase,
    val subscribeToPremiumStatusUseCase: StatusUseCase,
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase,
    val mainMultiselect: MainMultiselect,
    val mainPalette: MainPalette,
) : ViewModel(), ContainerHost<MainViewState, MainSideEffect> {

    /**
     * MainViewState is built positionally, so this order must follow its constructor. All
     * GenerateLength and ToneOfVoice values are offered from the start, and both selections begin
     * UNSELECTED. MainCreateHandler does the work for the container's creation.
     */
    override val container: Container<MainViewState, MainSideEffect> = container(
        MainViewState(
            null,
            emptyList(),
            InitialFeed,
            null,
            false,
            emptyList(),
            null,
            false,
            false,
            false,
            false,
            0,
            0,
            0,
            emptyList(),
            GenerateLength.values().toList().toImmutableList(),
            ToneOfVoice.values().toList().toImmutableSet(),
            SelectionState.UNSELECTED,
            SelectionState.UNSELECTED
        ),
        onCreate = MainCreateHandler(this, 0)
    )

    // Set to false once the what's-new item has been put into the state
    var isLoading = true
    /**
     * A first-in, first-out queue. Items are taken from the front by showNextPendingWhatsNew.
     */
    var pendingWhatsNew = mutableListOf<WhatsNewUiItem>()

    /**
     * The four loaders run concurrently in viewModelScope, and none waits for another. All of them
     * are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            AccountsCoroutine(this@MainViewModel)()
        }

        viewModelScope.launch {
            LanguagesCoroutine(this@MainViewModel)()
        }

        viewModelScope.launch {
            LoadWhatsNewCoroutine(this@MainViewModel)()
        }

        viewModelScope.launch {
            ReferralCoroutine(this@MainViewModel)()
        }
    }

    fun onExpiredTokenClose() {
        // The event is logged before the close work is launched, so it is recorded even if that
        // work never completes.
        logPopupUseCase.analytics.log(AnalyticsEvent("expired_token_close"))
        viewModelScope.launch {
            ExpiredTokenCloseCoroutine(this@MainViewModel)()
        }
    }

    // Takes the first queued item, if any, and shows it
    fun showNextPendingWhatsNew() {
        // The isNotEmpty check is needed because removeAt(0) throws on an empty list. The item
        // leaves the queue before it is shown, so the next call moves on to the following item.
        val next = if (pendingWhatsNew.isNotEmpty()) {
            pendingWhatsNew.removeAt(0)
        } else {
            null
        }
        if (next != null) {
            // Runs inside an orbit intent so the coroutine can reduce state and post side effects.
            intent {
                ShowPendingWhatsNewCoroutine(this@MainViewModel, next)(this)
            }
        }
    }
}
