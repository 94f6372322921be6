/*
 * Three period units, from the longest to the shortest.
 */
package app.billing

/**
 * The unit of a subscription period that the paywall shows prices for.
 */
enum class PeriodUnit {
    YEAR,
    MONTH,
    WEEK
}
