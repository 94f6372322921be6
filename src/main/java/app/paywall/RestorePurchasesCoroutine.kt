package app.paywall

import app.billing.NoPurchasesException
import app.paywall3.restorePurchases
import app.result.Failure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Restores purchases off the main thread, reporting a [NoPurchasesException] and then resetting
 * the state.
 */
internal suspend fun RestorePurchasesCoroutine(viewModel: PaywallViewModel) {
    val outcome = withContext(Dispatchers.IO) { restorePurchases(viewModel.restoreSubscriptionUseCase) }
    // Only a Failure caused by a NoPurchasesException shows the error bar. Successes and other
    // failures go straight to the reset.
    if (outcome is Failure && outcome.throwable is NoPurchasesException) {
        viewModel.intent { ShowErrorDialogCoroutine() }
    }
    // The reset is launched on every outcome, after the error bar when there is one.
    viewModel.intent { ResetStateCoroutine() }
}
