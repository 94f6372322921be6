package app.whatsnew

import profiletypes.ProfileAction

/**
 * This passes 10 to WhatsNewItem and pairs a ProfileAction with an Int label resource.
 */
class WhatsNewActionItem(
    val action: ProfileAction,
    val labelRes: Int
) : WhatsNewItem(10)
