package app.paywall

import kotlinx.coroutines.CoroutineScope

/**
 * Writes `false` to the preference held by the auto special offer use case: the special offer is
 * no longer shown by itself after the onboarding.
 */
internal class ResetAutoOfferTask(private val viewModel: PaywallViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = viewModel.enableAutoSpecialOfferUseCase.preferenceManager
        // DataStore edit suspends until the write is committed, so the task ends only after it is
        // persisted.
        preferences.saveConfigSyncFlag(false)
    }
}
