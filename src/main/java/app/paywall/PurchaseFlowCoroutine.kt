package app.paywall

import android.app.Activity
import app.paywall3.purchaseProduct
import app.result.Failure
import app.result.Success
import app.ui.text.ResourceText
import com.apps.bralerex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ErrorLog

/** Purchases [plan] off the main thread and updates the paywall with the outcome. */
internal suspend fun PurchaseFlowCoroutine(viewModel: PaywallViewModel, activity: Activity, plan: SubscriptionProduct) {
    val outcome = withContext(Dispatchers.IO) {
        purchaseProduct(viewModel.purchasePaywallProductUseCase, activity, plan.productDetails)
    }
    if (outcome is Success) {
        viewModel.intent { ProductSelectedCoroutine() }
    }
    if (outcome is Failure) {
        val exception: Throwable = outcome.throwable
        // A null exception message is logged as an empty string.
        ErrorLog.logger.error(exception.message ?: "")
        val text = ResourceText(R.string.something_went_wrong, null)
        // Neither intent suspends this coroutine. The state reducer is launched before the message
        // is posted.
        viewModel.intent { ShowLoadingCoroutine() }
        viewModel.intent { ShowMessageCoroutine(text) }
    }
}
