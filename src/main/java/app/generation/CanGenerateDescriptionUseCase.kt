/*
 * Compares the stored generation count with a limit picked from the profile repository's current
 * premium state; the check only reads the count and never raises it.
 */
package app.generation

import app.settings.UserPreferences
import referral.ProfileRepositoryHolder

/**
 * Whether one more caption generation may start: a user without premium has
 * [FREE_ATTEMPTS] generations per app start, a premium user [PREMIUM_ATTEMPTS]. The count is the
 * one the generation stores and each app start clears.
 */
class CanGenerateDescriptionUseCase(
    val preferenceManager: UserPreferences,
    val premiumStatusUseCase: ProfileRepositoryHolder,
) {
    val isPremium: Boolean get() = premiumStatusUseCase.profileRepository.premiumState.value

    suspend operator fun invoke(): Boolean {
        val limit = if (isPremium) PREMIUM_ATTEMPTS else FREE_ATTEMPTS
        // With 2 generations stored, a free user (limit 3) may start one more; with 3 the answer
        // is false.
        return preferenceManager.getGenerateDescriptionAttempts() < limit
    }

    companion object {
        const val FREE_ATTEMPTS = 3
        const val PREMIUM_ATTEMPTS = 30
    }
}
