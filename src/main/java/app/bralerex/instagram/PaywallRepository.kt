/*
 * Loads one paywall from Adapty, then its products, then parses the paywall's remote config JSON
 * with Moshi, and combines them into a PaywallResult. Each Adapty callback is bridged to a
 * suspending call with suspendCoroutine, so the steps run one after another. Any failed step
 * leaves a null value, and a null paywall, product list or config makes the whole load return
 * null. Products become PaywallProductItem values carrying their price, base period and any
 * free-trial period.
 */
package app.bralerex.instagram

import app.result.PaywallProductItem
import app.result.PaywallResult
import app.result.PeriodUnitMapper
import app.subscription.SubscriptionPeriodInfo
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProductDiscountPhase.PaymentMode
import com.adapty.utils.AdaptyResult
import com.apps.bralerex.data.model.config.NetworkPaywallConfig
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PaywallRepository(
    private val moshi: Moshi
) {

    /**
     * Holds a PaywallResult or null for each PaywallPlace, and starts as an empty map.
     */
    val paywalls = MutableStateFlow(emptyMap<PaywallPlace, PaywallResult?>())

    suspend fun loadPaywall(type: PaywallType): PaywallResult? {
        // The placement id is the enum name in lower case, and the locale is the device language
        // code. A non-success AdaptyResult resumes with null instead of throwing, so an Adapty
        // error shows up only as a null result.
        val paywall = suspendCoroutine<AdaptyPaywall?> { continuation ->
            Adapty.getPaywall(type.name.lowercase(), Locale.getDefault().language) { result ->
                continuation.resume((result as? AdaptyResult.Success)?.value)
            }
        }

        // Products are requested only after a paywall has loaded; with no paywall this stays null
        // and no second request is made.
        val productList = paywall?.let { currentPaywall ->
            suspendCoroutine<List<AdaptyPaywallProduct>?> { continuation ->
                Adapty.getPaywallProducts(currentPaywall) { result ->
                    continuation.resume((result as? AdaptyResult.Success)?.value)
                }
            }
        }

        // A paywall without remote config gives null here. runCatching also turns malformed JSON
        // or a thrown adapter error into null, and that null then makes the whole load return
        // null.
        val remoteConfig = paywall?.remoteConfig?.jsonString?.let { json ->
            runCatching {
                moshi.adapter(NetworkPaywallConfig::class.java)
                    .fromJson(json)?.paywallConfig
            }.getOrNull()
        }

        // All three parts are required, so a paywall whose products loaded but whose config failed
        // to parse still yields null.
        if (paywall == null || productList == null || remoteConfig == null)
            return null

        val items = productList.map { product ->
            val intro = product.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { phase ->
                phase.paymentMode in listOf(
                    PaymentMode.PAY_UPFRONT, PaymentMode.PAY_AS_YOU_GO
                )
            }

            // Only the period of the first FREE_TRIAL phase is kept, and its price is not looked
            // at.
            val freeTrial = product.subscriptionDetails?.introductoryOfferPhases?.firstOrNull { phase ->
                phase.paymentMode == PaymentMode.FREE_TRIAL
            }?.subscriptionPeriod

            // The intro offer is evaluated but not passed on to the product item
            intro?.let { phase ->
                SubscriptionPeriodInfo(
                    PeriodUnitMapper.map(phase.subscriptionPeriod.unit),
                    phase.subscriptionPeriod.numberOfUnits
                )
                phase.price.amount == BigDecimal(0)
            }

            // price is the decimal amount converted to Float, while priceFormatted keeps the
            // store's localized string for display.
            PaywallProductItem(
                id = product.vendorProductId,
                product = product,
                price = product.price.amount.toFloat(),
                currencySymbol = product.price.currencySymbol,
                priceFormatted = product.price.localizedString,
                basePeriod = product.subscriptionDetails!!.subscriptionPeriod.let {
                    // Every product must have subscription details, because the !! above throws
                    // for a product without them and fails the whole load.
                    SubscriptionPeriodInfo(
                        PeriodUnitMapper.map(it.unit),
                        it.numberOfUnits
                    )
                },
                trialPeriod = freeTrial?.let { period ->
                    SubscriptionPeriodInfo(
                        PeriodUnitMapper.map(period.unit),
                        period.numberOfUnits
                    )
                }
            )
        }
        return PaywallResult(
            config = remoteConfig,
            paywall = paywall,
            products = items,
        )
    }
}
