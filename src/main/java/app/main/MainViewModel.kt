package app.main

import account.sync.AccountPostRepositories
import account.sync.AccountUpdater
import account.sync.InstagramAccountSource
import accounts.AccountSyncDependencies
import analytics2.AnalyticsEvents
import android.app.Activity
import android.content.Context
import androidx.compose.material.ModalBottomSheetValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.InstagramAccount
import app.analytics.events.AnalyticsEvent2
import app.bralerex.instagram.PreferenceHolder
import app.entry.query.TaggedHolder
import app.gallery.PostGalleryController
import app.invite.CheckShowInviteDialogUseCase
import app.media2.TutorialActionHandler
import app.model.DescriptionLength
import app.model.ToneOfVoice
import app.multi.MultiUseHolder
import app.palette.LogPaletteChangeContinuation
import app.palette.PaletteLogHolder
import app.palette.PaletteStateHolder
import app.palette.PaletteStateSyncContinuation
import app.palette.ResetPaletteStateContinuation
import app.paywall.ShowPaywallOnRestartUseCase
import app.state.CombinedState
import app.tutorial.TutorialAction
import app.whatsnew.AddNewDialog
import app.whatsnew.BottomDialogType
import app.whatsnew.DescriptionLengthDialog
import app.whatsnew.InitialFeed
import app.whatsnew.LanguageDialog
import app.whatsnew.ReferralSheetType
import app.whatsnew.SelectionState
import app.whatsnew.ToneOfVoiceDialog
import app.whatsnew.WhatsNewActionItem
import app.whatsnew.WhatsNewItem
import app.whatsnew.WhatsNewList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import planner.PlannerQueryHolder
import referral.ProfileRepositoryHolder

/**
 * Several constructor parameters share a type, such as the five AnalyticsEvents values. Callers
 * must keep the argument order, or one role silently gets another's instance.
 */
class MainViewModel(
    val getInstagramAccountListUseCase: AccountUpdater,
    val switchAccountUseCase: InstagramAccountSource,
    val logoutCurrentAccountUseCase: AccountPostRepositories,
    val rateUs: TaggedHolder,
    val loadAlertsUseCase: AccountSyncDependencies,
    val logFeedUseCase: AnalyticsEvents,
    val logAccountsUseCase: AnalyticsEvents,
    val logPopupUseCase: AnalyticsEvents,
    val logTemplatePaletteUseCase: AnalyticsEvents,
    val discardProposedToDeleteUseCase: PostGalleryController,
    val deletePostUseCase: PostGalleryController,
    val discardTokenExpiredUseCase: AccountUpdater,
    val loadWhatsNewUseCase: PreferenceHolder,
    val logWhatsNewUseCase: AnalyticsEvents,
    val getMainTutorialUseCase: TaggedHolder,
    val hideTutorialUseCase: TutorialActionHandler,
    val deleteReferralStatusUseCase: ProfileRepositoryHolder,
    val logReferralUseCase: AnalyticsEvents,
    val showPaywallOnRestartUseCase: ShowPaywallOnRestartUseCase,
    val getAvailableLanguagesUseCase: MultiUseHolder,
    val getGenerateLengthUseCase: PlannerQueryHolder,
    val getGenerateToneOfVoiceUseCase: PlannerQueryHolder,
    val subscribeToPremiumStatusUseCase: ProfileRepositoryHolder,
    val checkShowInviteDialogUseCase: CheckShowInviteDialogUseCase,
    val mainMultiselect: PaletteStateHolder,
    val mainPalette: PaletteLogHolder,
) : ViewModel(), ContainerHost<MainViewState, MainSideEffect> {

    /**
     * MainViewState is built positionally, so this order must follow its constructor. All
     * ToneOfVoice and DescriptionLength values are offered from the start, and both selections
     * begin UNSELECTED. MainCreateHandler does the work for the container's creation.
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
            ToneOfVoice.values().toList(),
            DescriptionLength.values().toList(),
            SelectionState.UNSELECTED,
            SelectionState.UNSELECTED
        ),
        onCreate = MainCreateHandler(this, 0)
    )

    /**
     * True while a bottom sheet is open, and from the start until the sheet first reports itself
     * hidden; alerts wait in pendingWhatsNew meanwhile. Set to false once the what's-new item has
     * been put into the state.
     */
    var isLoading = true
    /**
     * The queue of alerts, by priority and then in arrival order. Items are taken from the front by
     * showNextPendingWhatsNew.
     */
    var pendingWhatsNew = mutableListOf<WhatsNewItem>()

    /**
     * The five loaders run concurrently in viewModelScope, and none waits for another. All of them
     * are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            getInstagramAccountListUseCase.accountRepository.accountsFlow.collect(EventCollector(this@MainViewModel, 3))
        }

        viewModelScope.launch {
            StateCollector(this@MainViewModel).run()
        }

        viewModelScope.launch {
            LoadWhatsNewCoroutine(this@MainViewModel)()
        }

        viewModelScope.launch {
            collectReferralData(this@MainViewModel)
        }

        // The alerts are loaded afresh each time the current account's token turns valid or expired.
        viewModelScope.launch {
            loadAlertsUseCase.accountRepository.tokenExpired.collect { RefreshDataContinuation(this@MainViewModel) }
        }
    }

    fun onExpiredTokenClose() {
        // The event is logged before the close work is launched, so it is recorded even if that
        // work never completes.
        logPopupUseCase.analyticsSender.sendEvent(AnalyticsEvent2("expired_token_close"))
        viewModelScope.launch {
            discardTokenExpired()
        }
    }

    /** Closes the expired token dialog through its login button: the Instagram login opens. */
    fun onExpiredTokenReconnect() {
        viewModelScope.launch {
            discardTokenExpired()
        }
        intent { postSideEffect(MainSideEffect.ConnectInstagram) }
    }

    // The expired token has been answered, so its alert is not raised again for it.
    private suspend fun discardTokenExpired() {
        discardTokenExpiredUseCase.accountRepository.tokenExpired.emit(false)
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
                ReferralStateHandler(this@MainViewModel, next).handle(this)
            }
        }
    }

    /** The referral event of the stored profile changed; a new one is shown as an alert. */
    fun onReferralChanged(referral: WhatsNewActionItem?) {
        if (referral == null) return
        pendingWhatsNew.add(referral)
        if (!isLoading) {
            showNextPendingWhatsNew()
        }
    }

    /** The referral dialog's button: the tap is logged and the event deleted from the profile. */
    suspend fun confirmReferral(type: ReferralSheetType) {
        logReferralUseCase.logProfileAction(type.action)
        deleteReferralStatusUseCase.profileRepository.getProfileByType(type.action)
    }

    /** The referral dialog was closed: the close is logged and the event deleted from the profile. */
    suspend fun cancelReferral(type: ReferralSheetType) {
        coroutineScope(ReferralCloseTracker(this, null) as suspend CoroutineScope.() -> Unit)
        deleteReferralStatusUseCase.profileRepository.getProfileByType(type.action)
    }

    /** Deletes the published post proposed for deletion, and its scheduled reminder. */
    fun onDeleteProposedToDelete(postId: Long) {
        viewModelScope.launch {
            delayTask(postId)
        }
        intent { TimedValueContinuation(postId) }
    }

    /** Keeps the post proposed for deletion: it is no longer proposed. */
    fun onDiscardProposedToDelete(postId: Long) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val repository = discardProposedToDeleteUseCase.postRepository
                val post = repository.loadPublication(postId)
                post.isProposedToDelete = false
                repository.updatePublication(post)
            }
        }
    }

    /** The force update dialog's button opens the store. */
    fun onDoForceUpdatePopup() {
        intent { ClearSessionContinuation() }
    }

    /** The missing-permission dialog's button opens the system settings. */
    fun onOpenGalleryPermissionPopup() {
        intent { SaveStateContinuation() }
    }

    fun onBottomSheetStateChanged(value: ModalBottomSheetValue) {
        BottomSheetStateSync(this, value).sync()
    }

    /** A platform of the add-new sheet was picked. */
    fun onAddNewClick(option: PlatformEntry) {
        intent { referralSync(option, this@MainViewModel, this) }
    }

    /** The add-new sheet's platform was picked without the gallery permission. */
    fun onPermissionAbsent() {
        intent { postSideEffect(MainSideEffect.ShowNoPermission) }
    }

    fun onPermissionGranted(granted: Boolean) {
        // The flag is tracked as the string "true" or "false".
        logFeedUseCase.analyticsSender.sendEvent(
            AnalyticsEvent2("feed_gallery_permission", mapOf("granted" to granted.toString()))
        )
    }

    /** A sheet asks to be closed; only the what's-new list is closed from here. */
    fun onCloseDialog(dialog: BottomDialogType) {
        if (dialog is WhatsNewList) {
            intent { emitMarker() }
        }
    }

    /** An option of the language, tone or length sheet was picked: the sheet closes. */
    fun onBottomSheetClosed() {
        intent(transformer = SessionStateCollector())
    }

    fun onAddButtonClick() = showBottomDialog(AddNewDialog)

    fun showDaltaLorLanguage() = showBottomDialog(LanguageDialog)

    fun showDaltaLorToneOfVoice() = showBottomDialog(ToneOfVoiceDialog)

    fun showDaltaLorDescriptionLength() = showBottomDialog(DescriptionLengthDialog)

    // The sheet's content is put into the state before the sheet is asked to open.
    private fun showBottomDialog(dialog: BottomDialogType) {
        intent {
            reduce { state.copy(bottomDialogType = dialog) }
            postSideEffect(MainSideEffect.ShowBottomSheet)
        }
    }

    fun onHiddenClicked() {
        intent { SyncStatusContinuation() }
    }

    fun onTemplatesChangePhotoClick() {
        // Toggles the flag relative to the state current when the reduce runs
        intent { reduce { state.copy(showTemplatesPhotos = !state.showTemplatesPhotos) } }
    }

    fun onTemplatesClick() {
        logTemplatePaletteUseCase.analyticsSender.sendEvent(AnalyticsEvent2("palette_templates_open"))
    }

    fun onPaletteButtonClick() {
        intent {
            // The state is read once. Any status other than DISABLED toggles the palette, whose
            // job runs in the palette holder's own scope and is not awaited.
            if (state.paletteStatus != SelectionState.DISABLED) {
                mainPalette.scope.launch(block = LogPaletteChangeContinuation(mainPalette))
            } else {
                ResetStateContinuation()
            }
        }
    }

    fun toggleMultiselect() {
        // This job runs in the multiselect holder's own scope, not viewModelScope.
        mainMultiselect.scope.launch(block = PaletteStateSyncContinuation(mainMultiselect))
    }

    fun onCancelMultiselect() {
        mainMultiselect.scope.launch(block = ResetPaletteStateContinuation(mainMultiselect))
    }

    fun onDeleteSelected() {
        // The selected ids are read before the reset is launched. The delete job and the reset
        // run in different scopes, and neither waits for the other.
        val selectedIds = mainMultiselect.palettes.value.map { it.toLong() }.toSet()
        viewModelScope.launch {
            CollectIdsContinuation(selectedIds, this@MainViewModel)
        }
        mainMultiselect.scope.launch(block = ResetPaletteStateContinuation(mainMultiselect))
    }

    fun onCloseConnectInstagramTutorial() {
        viewModelScope.launch { handleConnectInstagramTutorial(this@MainViewModel) }
    }

    fun onCloseAddPostTutorial() {
        viewModelScope.launch { handleAddPostTutorial(this@MainViewModel) }
    }

    fun onClosePaletteTutorial() {
        viewModelScope.launch { loadPaletteTask() }
    }

    fun onCloseEditPostTutorial() = hideTutorial(TutorialAction.TAP_POST_EDIT)

    fun onCloseOpenCalendarTutorial() = hideTutorial(TutorialAction.OPEN_CALENDAR)

    fun onCloseOpenHiddenTutorial() {
        viewModelScope.launch { loadOpenHiddenPostsTask() }
    }

    fun onCloseMultiselectTutorial() = hideTutorial(TutorialAction.MULTISELECT)

    fun onCloseEditTemplateTutorial() = hideTutorial(TutorialAction.EDIT_TEMPLATE)

    private fun hideTutorial(action: TutorialAction) {
        viewModelScope.launch { hideTutorialUseCase.handleAction(action) }
    }

    /** Switches to the account picked in the account sheet. */
    fun onSwitchAccount(account: InstagramAccount) {
        viewModelScope.launch { ReminderCollector(this@MainViewModel, account).run() }
    }

    /** Logs out of the current account; its posts are deleted and the next account becomes current. */
    fun onLogoutAccount() {
        viewModelScope.launch { LoadDataContinuation(this@MainViewModel) }
    }

    /**
     * Runs the review flow. It is called on every composition while needRateUs is set, and each
     * call starts the flow.
     */
    fun showRateUs(context: Context, activity: Activity) {
        viewModelScope.launch { ActivityLauncher(this@MainViewModel, context, activity).launch() }
    }

    // The reductions below are made for EventCollector, one per collected flow.

    fun onAccountsLoaded(selectedAccount: InstagramAccount?, accounts: List<InstagramAccount>) {
        intent { reduce { state.copy(accountName = selectedAccount?.login, accounts = accounts) } }
    }

    fun onLanguagesLoaded(languages: List<Locale>) {
        // Each language is named in itself, as a language picker lists them.
        val names = languages.map { locale ->
            locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        }
        intent { reduce { state.copy(languages = names) } }
    }

    fun onDescriptionLengthLoaded(descriptionLength: DescriptionLength) {
        intent {
            reduce { state.copy(selectedDaltaLorLengthIndex = state.descriptionLength.indexOf(descriptionLength)) }
        }
    }

    fun onToneOfVoiceLoaded(toneOfVoice: ToneOfVoice) {
        intent {
            reduce { state.copy(selectedDaltaLorToneOfVoiceIndex = state.tonesOfVoice.indexOf(toneOfVoice)) }
        }
    }

    fun onCombinedStateLoaded(combinedState: CombinedState) {
        intent {
            reduce {
                state.copy(
                    shouldShowInviteDialog = combinedState.enabled,
                    multiselectStatus = combinedState.firstState,
                    paletteStatus = combinedState.secondState,
                )
            }
        }
    }

    fun onPremiumChanged(isPremium: Boolean) {
        intent { flagCollectionCoroutine(this, isPremium) }
    }

    fun onRateUsNeeded() {
        intent { reduce { state.copy(needRateUs = true) } }
    }

    fun onTutorialLoaded(action: TutorialAction?) {
        intent { reduce { state.copy(showTutorial = action) } }
    }

    /** Collects the invite flag with the multiselect and palette states into the state. */
    internal suspend fun collectCombinedState() {
        combine(
            checkShowInviteDialogUseCase.observe(),
            mainMultiselect.stateFlow,
            mainPalette.stateFlow,
            StateCombiner(4, null) as suspend (Boolean, SelectionState, SelectionState) -> CombinedState,
        )
            .collect(EventCollector(this, 4))
    }
}
