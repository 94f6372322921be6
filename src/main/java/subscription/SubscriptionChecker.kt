package subscription

import account.sync.AccountUpdater
import app.bralerex.instagram.PreferenceHolder
import app.paywall3.PaywallTypeSource
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType
import kotlinx.coroutines.flow.StateFlow
import referral.ProfileRepositoryHolder

/**
 * Tells the home screen about the user's subscription: the premium status and the paywall set
 * for a placement.
 */
class SubscriptionChecker(
    val getPaywallTypeByPlacementUseCase: PaywallTypeSource,
    val premiumStatusUseCase: ProfileRepositoryHolder,
    val accountUpdater: AccountUpdater,
    val settings: PreferenceHolder,
) {
    /**
     * True while the profile last saved is premium.
     */
    val isPremium: StateFlow<Boolean> get() = premiumStatusUseCase.profileRepository.premiumState

    /**
     * The paywall the remote config sets for [placement], or null when none is set.
     */
    fun paywallType(placement: PaywallPlace): PaywallType? = getPaywallTypeByPlacementUseCase.getPaywallType(placement)
}
