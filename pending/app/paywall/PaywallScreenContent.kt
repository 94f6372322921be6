package app.paywall

import androidx.compose.runtime.Composable
import app.timer.TimerValue
import app.ui.common2.showPaywallContent
import com.apps.bralerex.ui.paywall.types.PaywallType

@Composable
internal fun PaywallScreenContent(
    paywallType: PaywallType,
    selectedProduct: SubscriptionProduct?,
    products: List<SubscriptionProduct>,
    isCloseAvailable: Boolean,
    timer: TimerValue?,
    onProductSelected: (SubscriptionProduct) -> Unit,
    trialCount: Int?,
    onPurchaseClick: (SubscriptionProduct) -> Unit,
    onRestoreClick: () -> Unit,
    isInProgress: Boolean,
    onBackClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    showPaywallContent(
        paywallType = paywallType,
        selectedProduct = selectedProduct,
        products = products,
        isCloseAvailable = isCloseAvailable,
        timer = timer,
        onProductSelected = onProductSelected,
        trialCount = trialCount,
        onPurchaseClick = onPurchaseClick,
        onRestoreClick = onRestoreClick,
        isInProgress = isInProgress,
        onBackClick = onBackClick,
        onTermsClick = onTermsClick,
        onPrivacyClick = onPrivacyClick,
    )
}
