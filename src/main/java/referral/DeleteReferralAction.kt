/*
 * Looks up the profile for the given action through the holder's repository, logs a deletion
 * message on Success or the error on Failure, and returns the result unchanged.
 */
package referral

import com.apps.bralerex.data.ResultWrapper
import profiletypes.ProfileAction
import app.account.Profile
import app.result.Failure
import app.result.Success

class DeleteReferralAction(
    private val holder: ProfileRepositoryHolder,
    private val action: ProfileAction
) {
    suspend operator fun invoke(): ResultWrapper<Profile> {
        val profileRepository = holder.profileRepository
        val result = profileRepository.getProfileByType(action)
        if (result is Success) {
            logging.ErrorLog.logger.log("Referral action ${action.name} deleted")
        }
        // The two checks are independent, so a result of any other ResultWrapper type is returned
        // without logging.
        if (result is Failure) {
            logging.ErrorLog.logger.log("Error deleting referral status ${result.throwable.localizedMessage}")
        }
        return result
    }

}
