/*
 * Turns strings into two enums. It scans the constants in declaration order and returns the first
 * whose name matches.
 */
package parsers

import profiletypes.ProfileAction
import profiletypes.ReferralStatus

/**
 * Reads the lower-case names that the backend sends; a null or unknown name reads as ERROR.
 */
object ReferralStatusParser {
    /**
     * Case is ignored, so "error" and "Error" both match ERROR. A null value equals no name and
     * also ends at ERROR.
     */
    fun parseReferralStatus(value: String?): ReferralStatus =
        ReferralStatus.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ReferralStatus.ERROR

    fun parseProfileAction(value: String?): ProfileAction =
        ProfileAction.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ProfileAction.ERROR
}
