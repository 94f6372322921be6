package app.paywall3

import app.bralerex.instagram.PaywallRepository
import app.bralerex.instagram.ProfileRepository

/** Dependencies for purchaseProduct() and restorePurchases() */
class PaywallDependencies(
    val paywallRepository: PaywallRepository,
    val profileRepository: ProfileRepository
)
