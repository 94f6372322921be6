/*
 * Each constant wraps the ProfileAction of the same name, one to one, so the action to delete is
 * read straight from the dialog's constant.
 */
package app.whatsnew

import profiletypes.ProfileAction

/**
 * The referral dialog shown for a referral event on the profile; [action] is the ProfileAction it
 * stands for, which is deleted from the profile once the dialog is answered.
 */
enum class ReferralSheetType(val action: ProfileAction) {
    REFERRER_REWARD(ProfileAction.REFERRER_REWARD),
    REFERRAL_REWARD(ProfileAction.REFERRAL_REWARD),
    REFERRER_EXPIRED(ProfileAction.REFERRER_EXPIRED),
    REFERRAL_EXPIRED(ProfileAction.REFERRAL_EXPIRED)
}
