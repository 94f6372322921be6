/*
 * Names the reward and expiry events for both sides of a referral, plus an error case.
 */
package profiletypes

/**
 * A referral event that the backend leaves on the profile until the app deletes it. The order
 * counts: callers branch on the ordinal.
 */
enum class ProfileAction {
    REFERRER_REWARD,
    REFERRAL_REWARD,
    REFERRER_EXPIRED,
    REFERRAL_EXPIRED,
    ERROR
}
