/*
 * Only DISCOUNT is told apart; every other badge collapses into NONE.
 */
package app.paywall.config

/**
 * The badge of a paywall product: DISCOUNT marks the discounted offer, NONE any other badge.
 */
enum class ProductType {
    DISCOUNT,
    NONE
}
