/*
 * Submits the given user id as referrer through the profile repository. On Success it runs
 * SaveStringI on the preferences data store and logs; on Failure it logs the error. The repository
 * result is always returned unchanged.
 */
package referral

import app.account.Profile
import com.apps.bralerex.data.ResultWrapper
import app.bralerex.instagram.ProfileRepository
import app.result.Failure
import app.result.Success
import app.settings.SaveStringI
import app.settings.UserPreferences
import app.util.MiscUtils
import logging.ErrorLog

class SetReferrerCoroutine(
    private val repositories: Pair<ProfileRepository, UserPreferences>,
    private val userId: String
) {
    suspend operator fun invoke(): ResultWrapper<Profile> {
        val profileRepository = repositories.first as ProfileRepository
        val result = profileRepository.submitReferrer(userId)
        if (result is Success) {
            result.data as Profile
            val userPreferences = repositories.second as UserPreferences
            // SaveStringI is given null for both extra arguments and run through
            // MiscUtils.runSuspendInSession on the data store.
            MiscUtils.runSuspendInSession(userPreferences.dataStore, SaveStringI(userPreferences, null, null))
            ErrorLog.logger.log("User with id: $userId was set as referrer")
        }
        if (result is Failure) {
            ErrorLog.logger.log("Failed setting user as referrer ${result.throwable.localizedMessage}")
        }
        return result
    }

}
