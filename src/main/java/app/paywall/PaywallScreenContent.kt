package app.paywall

import androidx.compose.runtime.Composable
import app.paywall2.PaywallContent
import app.timer.TimerValue
import com.apps.bralerex.ui.paywall.types.PaywallType

/**
 * The paywall's layout for [paywallType]. Every type is drawn with the one standard layout; only
 * the special offer (TYPE3) adds its countdown while [timer] runs. [trialCount] and [isInProgress]
 * are shown by the caller (the progress as an overlay).
 */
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
    isProductsInProgress: Boolean,
    onBackClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    PaywallContent(
        product = selectedProduct,
        products = products,
        isLoading = isProductsInProgress,
        onProductSelected = onProductSelected,
        discount = selectedProduct?.discount?.percent,
        // Without a selected product (none loaded) the button does nothing.
        onContinueClicked = { selectedProduct?.let(onPurchaseClick) },
        onRestore = onRestoreClick,
        showRestore = isCloseAvailable,
        onClose = onBackClick,
        onTermsClicked = onTermsClick,
        onPrivacyClicked = onPrivacyClick,
        timer = if (paywallType == PaywallType.TYPE3) timer else null,
    )
}
