/*
 * Sends changed profile fields to the profile repository concurrently and returns an adjusted copy
 * of the profile. Each async update runs inside coroutineScope, so the function returns only after
 * every started update ends, and a failure in one update cancels the others and is rethrown.
 */
package app.intercom

import app.account.Profile
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun syncUserProfile(
    profile: Profile,
    currentUserName: String,
    currentUserSurname: String,
    currentUserEmail: String?,
    currentUserTimezone: String?,
    currentUserLang: String?,
    repository: ProfileSyncer
): Profile {

    return coroutineScope {
        // The name is compared with profile.fcmToken, the surname with firebaseInstanceId, the
        // email with appsflyerId, the timezone with gaid and the language with pushwooshId. An
        // equal value skips the call and leaves its job null.
        val updateNameJob = if (profile.fcmToken != currentUserName) async {
            repository.profileRepository.updateName(
                currentUserName
            )
        } else null
        val updateSurnameJob = if (profile.firebaseInstanceId != currentUserSurname) async {
            repository.profileRepository.updateSurname(
                currentUserSurname
            )
        } else null
        val updateEmailJob = if (profile.appsflyerId != currentUserEmail) async {
            repository.profileRepository.updateEmail(
                currentUserEmail
            )
        } else null
        val updateTimezoneJob = if (profile.gaid != currentUserTimezone) async {
            repository.profileRepository.updateTimezone(
                currentUserTimezone
            )
        } else null
        val updateLanguageJob = if (profile.pushwooshId != currentUserLang) async {
            repository.profileRepository.updateLanguage(
                currentUserLang
            )
        } else null

        // Ждем завершения обновлений, если они были запущены
        updateNameJob?.await()
        updateSurnameJob?.await()
        updateEmailJob?.await()
        updateTimezoneJob?.await()
        updateLanguageJob?.await()
        // The update results are discarded. The copy keeps every field of the passed profile
        // except totalSpent, which is set to 0.0, and paymentsCount, which is set to 0.
        profile.copy(totalSpent = 0.0, paymentsCount = 0)
    }


}
