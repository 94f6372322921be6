/*
 * Lists the referral statuses a profile can have, plus an error value.
 */
package profiletypes

/**
 * The profile's referral status as the backend names it, in lower case ("free" when none is stored).
 */
enum class ReferralStatus {
    FREE,
    PREMIUM,
    ERROR
}
