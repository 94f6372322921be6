/*
 * Runs one of many actions for a bound, no-argument function reference, picking the branch by
 * switchId and casting the bound receiver to HomeViewModel, InviteViewModel, ReferralViewModel,
 * UserPreferences or MainViewModel as that branch needs. Most branches either pass a lambda to
 * DialogUtils.intent together with the view model, or start a coroutine through
 * CoroutineHelper.launch in a scope the receiver owns. A few branches only track an analytics
 * event, one checks connectivity before deciding what to do, one resets the feed pager by hand,
 * and one blocks on StoreSuspendLambda. Every branch casts receiver without a check, so the
 * switchId given at construction must agree with the receiver's type, or invoke throws
 * ClassCastException.
 */
package app.ui

import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.analytics.event.AnalyticsEvent
import app.coroutines.CoroutineHelper
import app.errors.NoInternetError
import app.invite.CollectContinuation
import app.invite.DelayContinuation
import app.invite.InviteViewModel
import app.invite.ShareReferralContinuation
import app.logging.ErrorLog
import app.main.ApplyPaletteSelectionJob
import app.main.CheckCalendarPermissionJob
import app.main.CheckMultiselectPermissionJob
import app.main.CheckPublishPermissionJob
import app.main.CheckTemplatePermissionJob
import app.main.CollectIdsContinuation
import app.main.FeatureStateCheck
import app.main.FlowCollectCoroutine2
import app.main.LoadOpenHiddenPostsTask
import app.main.LoadPaletteTask
import app.main.MainViewModel
import app.main.PairCollectorCoroutine
import app.main.SequenceCoroutine
import app.main.SessionResetCollector
import app.main.SessionStateCollector
import app.main.StateResetter
import app.main.StoreFlow
import app.main.StoreUpdateFlow
import app.main.SyncStatusFlow
import app.ui.compose2.NotificationBarData
import app.palette.PaletteStateSyncContinuation
import app.palette.ResetPaletteStateContinuation
import app.settings.StoreSuspendLambda
import app.settings.UserPreferences
import app.referral.OnboardingLambda
import app.onboarding.ReferralViewModel
import app.ui.dialog.DialogUtils
import app.ui.common2.ComposeUtils
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first six constructor parameters go straight to FunctionReferenceImpl, and boundReceiver
 * becomes the receiver that invoke reads. One class serves many call sites, so the pair of
 * receiver and switchId decides what runs. invoke does not read name or signature.
 */
class ActionDispatchLambda(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Every branch returns Unit except branch 8, which returns the Boolean produced by
     * StoreSuspendLambda. Branches that go through CoroutineHelper.launch return right after that
     * call, without waiting for the launched work.
     */
    override fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                val vm = receiver as HomeViewModel
                DialogUtils.intent(vm, SuspendActionLambda(2, null))
                Unit
            }
            1 -> {
                val vm = receiver as HomeViewModel
                val context = vm.contextHolder.context
                // The service is requested by its string name, and the non-null cast throws if the
                // context gives back null or some other type.
                val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
                // Online when the active network uses cellular, Wi-Fi or Ethernet transport
                val isOnline = if (Build.VERSION.SDK_INT >= 29) {
                    // From API 29 the check reads the capabilities of the active network. A null
                    // network or null capabilities counts as offline, and a network with none of
                    // the three listed transports also counts as offline.
                    val network = connectivityManager.getActiveNetwork()
                    val caps = connectivityManager.getNetworkCapabilities(network)
                    caps != null && (caps.hasTransport(0) || caps.hasTransport(1) || caps.hasTransport(3))
                } else {
                    // Below API 29 the NetworkInfo path is used instead: the device counts as
                    // online only when there is an active network and it reports being connected.
                    val networkInfo = connectivityManager.getActiveNetworkInfo()
                    networkInfo != null && networkInfo.isConnected()
                }
                // Only the online path dispatches an intent. The offline path leaves state
                // untouched and shows a notification bar whose text comes from NoInternetError.
                if (isOnline) {
                    DialogUtils.intent(vm, OnlineRetryLambda(2, null))
                    Unit
                } else {
                    val errorState = NotificationBarData(ComposeUtils.toUiText(NoInternetError()), true, 4)
                    vm.notificationEvents.show(errorState)
                    Unit
                }
            }
            2 -> {
                // Branches 2 and 16 change no state and only send one named AnalyticsEvent through
                // the receiver's tracker.
                val analytics = (receiver as HomeViewModel).analytics
                analytics.tracker.track(AnalyticsEvent("feed_post_move", null, 6))
                Unit
            }
            3 -> {
                val vm = receiver as HomeViewModel
                DialogUtils.intent(vm, RefreshStartLambda(2, null))
                // After RefreshStartLambda is dispatched, the pager is reset by hand: any running
                // loadJob is cancelled and cleared, and reachedEnd is set to false, before
                // load(true) is called. Cancelling first keeps the old load from running alongside
                // the new one.
                val pager = vm.feedPager
                ErrorLog.instance.log("onRefresh")
                val job = pager.loadJob
                job?.cancel(null)
                pager.loadJob = null
                pager.reachedEnd = false
                pager.load(true)
                Unit
            }
            4 -> {
                val vm = receiver as HomeViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, RefreshFlowLambda(vm, null), 3)
                Unit
            }
            5 -> {
                val vm = receiver as InviteViewModel
                DialogUtils.intent(vm, CollectContinuation(2, null))
                // Cancelling the previous copyJob before storing the new one means that quick
                // repeated copy taps leave only the newest DelayContinuation held in copyJob. When
                // there is no earlier job, the ?. call does nothing.
                vm.copyJob?.cancel(null)
                vm.copyJob = CoroutineHelper.launch(vm.viewModelScope, null, 0, DelayContinuation(vm, null), 3)
                val analytics = vm.analytics
                analytics.tracker.track(AnalyticsEvent("refferal_program_tap_copy", null, 6))
                Unit
            }
            6 -> {
                val vm = receiver as InviteViewModel
                DialogUtils.intent(vm, ShareReferralContinuation(vm, null))
                Unit
            }
            7 -> {
                val vm = receiver as ReferralViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, OnboardingLambda(vm, null), 3)
                Unit
            }
            8 -> {
                val store = receiver as UserPreferences
                // runBlocking holds the calling thread, whichever thread that is, until
                // StoreSuspendLambda finishes. Its result is cast to Boolean and becomes the
                // return value of invoke, so a result that is not a Boolean throws
                // ClassCastException.
                CoroutineHelper.runBlocking(EmptyCoroutineContext, StoreSuspendLambda(store, null)) as Boolean
            }
            9 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, SyncStatusFlow(vm, null), 3)
                Unit
            }
            10 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, SessionStateCollector(2, null))
                Unit
            }
            11 -> {
                // Branches 11 and 25 launch in paletteSelection.scope rather than in
                // viewModelScope, so their jobs belong to that scope.
                val ps = (receiver as MainViewModel).paletteSelection
                val job = PaletteStateSyncContinuation(ps, null)
                CoroutineHelper.launch(ps.scope, null, 0, job, 3)
                Unit
            }
            12 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, CollectIdsContinuation(2, null))
                Unit
            }
            13 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, FlowCollectCoroutine2(vm, null))
                Unit
            }
            14 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, SessionResetCollector(2, null))
                Unit
            }
            15 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, FeatureStateCheck(vm, null))
                Unit
            }
            16 -> {
                val analytics = (receiver as MainViewModel).analytics
                analytics.tracker.track(AnalyticsEvent("palette_templates_open", null, 6))
                Unit
            }
            17 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, StoreFlow(vm, null), 3)
                Unit
            }
            18 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, StoreUpdateFlow(vm, null), 3)
                Unit
            }
            19 -> {
                val vm = receiver as MainViewModel
                // Branches 19 to 22 each launch one of the Check…PermissionJob classes in
                // viewModelScope, and differ only in which class they launch.
                CoroutineHelper.launch(vm.viewModelScope, null, 0, CheckPublishPermissionJob(vm, null), 3)
                Unit
            }
            20 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, CheckTemplatePermissionJob(vm, null), 3)
                Unit
            }
            21 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, CheckMultiselectPermissionJob(vm, null), 3)
                Unit
            }
            22 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, CheckCalendarPermissionJob(vm, null), 3)
                Unit
            }
            23 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, LoadOpenHiddenPostsTask(vm, null), 3)
                Unit
            }
            24 -> {
                val vm = receiver as MainViewModel
                CoroutineHelper.launch(vm.viewModelScope, null, 0, LoadPaletteTask(vm, null), 3)
                Unit
            }
            25 -> {
                val ps = (receiver as MainViewModel).paletteSelection
                val job = ResetPaletteStateContinuation(ps, null)
                CoroutineHelper.launch(ps.scope, null, 0, job, 3)
                Unit
            }
            26 -> {
                val vm = receiver as MainViewModel
                val ps = vm.paletteSelection
                // selectedIds is read once here, and that value goes to ApplyPaletteSelectionJob.
                // The job therefore never reads selectedIds itself after
                // ResetPaletteStateContinuation is launched right below in another scope. The cast
                // throws unless the value is a non-null Set.
                val selectedIds = ps.selectedIds.value as Set<*>
                CoroutineHelper.launch(vm.viewModelScope, null, 0, ApplyPaletteSelectionJob(selectedIds, vm, null), 3)
                val job = ResetPaletteStateContinuation(ps, null)
                CoroutineHelper.launch(ps.scope, null, 0, job, 3)
                Unit
            }
            27 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, StateResetter(2, null))
                Unit
            }
            28 -> {
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, SequenceCoroutine(2, null))
                Unit
            }
            else -> {
                // Any switchId outside 0 to 28, including negative values, ends up here and
                // dispatches PairCollectorCoroutine on a MainViewModel receiver.
                val vm = receiver as MainViewModel
                DialogUtils.intent(vm, PairCollectorCoroutine(2, null))
                Unit
            }
        }
    }
}
