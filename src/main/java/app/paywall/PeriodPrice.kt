/*
 * Holds a price together with the billing period it covers.
 */
package app.paywall

import app.billing.PeriodUnit

internal data class PeriodPrice(val price: Float, val period: PeriodUnit)
