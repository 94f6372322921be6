package app.whatsnew

import profiletypes.ProfileAction

/**
 * The referral alert: the ProfileAction the backend left on the profile, with the profile's
 * referrals count that the referral dialog shows. This passes 10 to WhatsNewItem.
 */
class WhatsNewActionItem(
    val action: ProfileAction,
    val count: Int
) : WhatsNewItem(10)
