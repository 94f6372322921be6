/*
 * Turns emissions from the paywall flow and the offer-time flow of PaywallViewModel into state
 * changes. With id 0, a PaywallResult is mapped into SubscriptionProduct items, each with its
 * discount, period price and title resource, and handed to the view model as a ShowProductsIntent.
 * A null result becomes a MarkLoadFailedIntent instead. With any other id, a LocalDateTime
 * replaces the countdown job held in the view model's currentJob. The collector keeps no state of
 * its own and works only through the view model it is given.
 */
package app.paywall

import androidx.lifecycle.viewModelScope
import app.billing.DiscountInfo
import app.billing.PeriodUnit
import app.paywall.config.ProductType
import app.result.PaywallProductItem
import app.result.PaywallResult
import com.adapty.Adapty
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Collector for [PaywallViewModel]: [id] 0 maps emitted paywall data to product items,
 * any other id restarts the offer timer for the emitted time.
 */
internal class PaywallCollector(
    private val viewModel: PaywallViewModel,
    private val id: Int,
) : FlowCollector<Any?> {

    /**
     * The emitted value is cast according to id, so a collector fed values from the other flow
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (id) {
            0 -> {
                val data = value as PaywallResult?
                val block: suspend (SimpleSyntax<SubscriptionViewState, PaywallSideEffect>) -> Unit
                if (data != null) {
                    Adapty.logShowPaywall(data.paywall)
                    val config = data.config
                    val products = data.products
                    // With no default id in the config, the first product becomes the default, and
                    // an empty product list then throws NoSuchElementException.
                    val defaultId = config.defaultProductId ?: products.first().id
                    // Only the first config entry of type DISCOUNT counts; when there is none,
                    // discountProductId stays null.
                    val discountProductId = config.products
                        .firstOrNull { it.type == ProductType.DISCOUNT }
                        ?.id

                    // The last product with the discount id is the discounted one, the last other one the base.
                    var baseProduct: PaywallProductItem? = null
                    var discountedProduct: PaywallProductItem? = null
                    for (product in products) {
                        if (product.id == discountProductId) {
                            discountedProduct = product
                            continue
                        }
                        baseProduct = product
                    }
                    // If every product has the discount id, the discounted product serves as the
                    // base; an empty product list leaves base null and yields no items.
                    val base = baseProduct ?: discountedProduct

                    val items: List<SubscriptionProduct> = if (base == null) {
                        emptyList()
                    } else {
                        // The base product's period unit sets the period that all prices are
                        // converted to; when it is null, no product gets a period price.
                        val basePeriod = base.basePeriod.unit
                        products.map { product ->
                            val productId = product.id
                            val isDefault = productId == defaultId
                            val isDiscounted = productId == discountProductId
                            val localizedPrice = product.priceFormatted
                            val discount: DiscountInfo? = if (isDiscounted) {
                                val basePrice = base.price
                                val discountedPrice = product.price
                                // A discounted price above the base price throws
                                // IllegalStateException, which ends this emission before any
                                // intent is sent.
                                check(basePrice >= discountedPrice) {
                                    "Price with discount should be less then base price"
                                }
                                val formatter = LocalizedPriceFormat(localizedPrice)
                                // The percentage is truncated: base 10 and discounted 7.5 give 7.5
                                // / 10 * 100 = 75, so 25 percent off, and both amounts are
                                // formatted like the product's localized price.
                                DiscountInfo(
                                    100 - (discountedPrice / basePrice * 100).toInt(),
                                    formatter.format(basePrice),
                                    formatter.format(discountedPrice),
                                )
                            } else {
                                null
                            }

                            // Price converted to the base product's period.
                            val periodPrice: PeriodPrice? = if (basePeriod != null) {
                                var amount = product.price
                                val ordinal = basePeriod.ordinal
                                // Ordinal 0 keeps the price, ordinal 1 divides it by 12 and
                                // ordinal 2 by 53, so 60 becomes 5 under ordinal 1; any other
                                // ordinal throws NoWhenBranchMatchedException.
                                if (ordinal != 0) {
                                    val divisor = when (ordinal) {
                                        1 -> 12
                                        2 -> 53
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                    amount /= divisor.toFloat()
                                }
                                PeriodPrice(amount, basePeriod)
                            } else {
                                null
                            }
                            val periodPriceText = if (periodPrice != null) {
                                LocalizedPriceFormat(localizedPrice).format(periodPrice.price)
                            } else {
                                null
                            }

                            val period = product.basePeriod
                            val periodUnit = period.unit
                            // Any unit other than a year or a month, including a missing unit,
                            // gets the same title resource.
                            val titleRes = when (periodUnit) {
                                PeriodUnit.YEAR -> 2131887017
                                PeriodUnit.MONTH -> 2131887013
                                else -> 2131887015
                            }
                            // Without a period price, the displayed price falls back to the
                            // unconverted localized price.
                            val displayPrice = periodPriceText ?: localizedPrice
                            // fullPrice keeps the unconverted amount in the product's own period.
                            // Throws NullPointerException when the product's period has no
                            // paywall unit (days).
                            val fullPrice = PeriodPrice(product.price, period.unit!!)
                            val trialCount = product.trialPeriod?.count
                            SubscriptionProduct(
                                productId,
                                product.product,
                                isDefault,
                                titleRes,
                                localizedPrice,
                                displayPrice,
                                fullPrice,
                                periodPrice,
                                product.currencySymbol,
                                discount,
                                null,
                                trialCount,
                            )
                        }
                    }

                    // The first item whose isSelected is true becomes the selection; when no item
                    // has it, or there are no items, the intent receives null.
                    val selected = items.firstOrNull { it.isSelected }
                    block = ShowProductsIntent(selected, viewModel, config, items)
                } else {
                    block = MarkLoadFailedIntent()
                }
                // The chosen block runs inside the view model's Orbit intent, so the state change
                // happens there rather than in this collector.
                viewModel.intent { block(this) }
            }

            else -> {
                // A null time leaves any running countdown in place.
                val time = value as LocalDateTime?
                if (time != null) {
                    val viewModel = viewModel
                    // The previous countdown job is cancelled first, so repeated emissions do not
                    // leave earlier timers running; the new job is stored for the next emission to
                    // cancel.
                    viewModel.currentJob?.cancel(null)
                    viewModel.currentJob =
                        viewModel.viewModelScope.launch(block = CountdownTimerCoroutine(time, viewModel))
                }
            }
        }
    }
}
