/*
 * Maps an optional billing period unit to its localized name or to its price-per-period format
 * resource. Any unit other than year or month, null included, falls to the week strings.
 */
package app.ui.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.billing.PeriodUnit

/** The name of a subscription period, e.g. "year"; a missing unit reads as a week, as the titles do. */
@Composable
fun periodName(unit: PeriodUnit?): String = stringResource(
    when (unit) {
        PeriodUnit.YEAR -> R.string.period_year
        PeriodUnit.MONTH -> R.string.period_month
        else -> R.string.period_week
    }
)

/** The format of a price per [unit], e.g. "%s / year", taking the localized price. */
@StringRes
fun pricePerPeriodFormat(unit: PeriodUnit?): Int = when (unit) {
    // Not composable, unlike periodName, so it can be called outside composition; the caller
    // formats the returned resource with the price.
    PeriodUnit.YEAR -> R.string.price_per_year
    PeriodUnit.MONTH -> R.string.price_per_month
    else -> R.string.price_per_week
}
