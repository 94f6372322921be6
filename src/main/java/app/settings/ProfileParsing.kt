/*
 * Nullable-receiver shorthands that hand stored text, null included, to ReferralStatusParser for a
 * status or an action.
 */
package app.settings

import parsers.ReferralStatusParser
import profiletypes.ProfileAction
import profiletypes.ReferralStatus

fun String?.parseStatus(): ReferralStatus = ReferralStatusParser.parseReferralStatus(this)

fun String?.parseAction(): ProfileAction = ReferralStatusParser.parseProfileAction(this)
