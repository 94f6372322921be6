/*
 * Hands a ProfileRepository to DeleteReferralAction through one property; the variant only chooses
 * the branch in init.
 */
package referral

import app.bralerex.instagram.ProfileRepository

class ProfileRepositoryHolder(profileRepository: ProfileRepository, variant: Int) {
    val profileRepository: ProfileRepository

    init {
        // Every variant keeps the same repository
        when (variant) {
            1 -> this.profileRepository = profileRepository
            else -> this.profileRepository = profileRepository
        }
    }
}
