/*
 * Runs the start-up work as one suspending call that the caller awaits.
 */
package app.usecase

import account.sync.AccountUpdater
import app.intercom.ProfileSyncer
import app.paywall3.LoadPaywallsUseCase
import app.remoteconfig.RemoteConfigRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The work of every app start: the remote config is fetched first, then the paywalls are loaded,
 * the Instagram accounts synced and the backend profile registered or refreshed, side by side.
 */
class InitUseCase(
    private val profileSyncer: ProfileSyncer,
    private val accountUpdater: AccountUpdater,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val loadPaywalls: LoadPaywallsUseCase,
) {
    suspend operator fun invoke() {
        remoteConfigRepository.fetchAndActivate()
        // coroutineScope returns only after all three launched jobs finish. If one throws, the
        // others are cancelled and the exception reaches the caller of invoke.
        coroutineScope {
            launch { loadPaywalls() }
            launch { accountUpdater.syncAccounts() }
            launch { profileSyncer.refreshProfile {} }
        }
    }
}
