/*
 * Loads or creates the user's profile, saves it locally, syncs it and logs the user into Intercom,
 * retrying until a load succeeds. refreshProfile drives the retry loop around loadUserProfile,
 * which first waits for stored preference values and for analytics data in ProfileCache before
 * calling ProfileRepository. The profile is saved before and after the sync step, and Intercom
 * login runs only after both saves. listenForNetwork separately publishes the stored premium flag
 * and starts Intercom setup from a connectivity callback.
 */
package app.intercom

import androidx.datastore.preferences.core.edit
import app.account.Profile
import app.cache.ProfileCache
import app.errors.SessionExpiredException
import app.network.ConnectivityCallback
import app.network.NetworkMonitor
import app.bralerex.instagram.ProfileRepository
import app.result.Failure
import app.result.Success
import app.settings.AdvertisingIdFetcher
import app.settings.ClearSessionLambda
import app.settings.IndexedFlow
import app.settings.UserPreferences
import com.apps.bralerex.data.ResultWrapper
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ProfileSyncer(
    val profileRepository: ProfileRepository,
    private val profileCache: ProfileCache,
    private val preferenceManager: UserPreferences,
    val networkManager: NetworkMonitor,
    private val initIntercomUseCase: IntercomLogin,
    private val applicationCoroutineScopeIO: CoroutineScope,
    private val deviceInfoProvider: AdvertisingIdFetcher
) {

    /**
     * Retries with no limit: each Failure waits 5000 ms and calls itself again, so this suspends
     * until a load returns Success and then invokes the callback once. A SessionExpiredException
     * first clears the stored session through the DataStore edit before the wait.
     */
    suspend fun refreshProfile(onSessionExpired: () -> Unit) {
        when (val result = loadUserProfile()) {
            is Success -> onSessionExpired()

            is Failure -> {
                if (result.throwable is SessionExpiredException) {
                    preferenceManager.dataStore.edit(ClearSessionLambda(preferenceManager))
                }
                // retry after 5 seconds
                delay(5000)
                refreshProfile(onSessionExpired)
            }
        }
    }

    private suspend fun loadUserProfile(): ResultWrapper<Profile> {
        // wait until a token is stored
        val token = IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 13).first { it != null } as String

        // Suspends until the cache emits non-null analytics properties; their three ids feed both
        // registration and the sync call below.
        val analyticsProperties = profileCache.analyticsHub.first { it != null }!!
        val advertisingId = deviceInfoProvider.fetchAdvertisingId()

        // A null profile, or one without a token, sends the flow to register instead of fetching
        // the existing profile.
        profileCache.profile = IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 12).first() as Profile?

        val registerResult = if (profileCache.profile?.token != null){
            when (val userResult = profileRepository.getUserProfile()) {
                is Failure -> userResult
                is Success -> {

                    var profileData = userResult.data

                    // update user token !!!
                    if (profileData.token == null){
                        // A fetched profile lacking a token takes the stored user token; the !!
                        // throws if that is null too.
                        profileData = profileData.copy(token = preferenceManager.getUserToken()!!)
                    }

                    Success(profileData)
                }
            }
        } else{
            profileRepository.register(
                analyticsProperties.firebaseInstanceId,
                analyticsProperties.secondaryId,
                analyticsProperties.tertiaryId,
            )
        }

        // Any non-Success result returns here, so refreshProfile waits and retries.
        if (registerResult !is Success) return registerResult

        val profileData = registerResult.data

        // Saving the fetched or registered data first keeps it stored even if the sync call
        // throws.
        profileRepository.saveProfileLocally(profileData)

        // sync the profile and get the updated profile model
        val updatedProfile = syncUserProfile(
            profileData,
            currentUserName = token,
            currentUserSurname = analyticsProperties.firebaseInstanceId,
            currentUserEmail = analyticsProperties.secondaryId,
            currentUserTimezone = advertisingId,
            currentUserLang = analyticsProperties.tertiaryId,
            repository = this
        )

        profileRepository.saveProfileLocally(updatedProfile)

        // init intercom
        initIntercomUseCase.loginUser(updatedProfile.id, updatedProfile.token)

        // let Intercom handle a pending push message
        Intercom.client().handlePushMessage()

        // Returns the pre-sync result, not the synced profile saved above.
        return registerResult
    }

    suspend fun listenForNetwork() {
        profileRepository.premiumState.emit(
            preferenceManager.isPremium()
        )

        // The callback launches setupIntercomSuspend on the application IO scope, so that work is
        // not tied to this call.
        networkManager.connectivityManager.requestNetwork(
            networkManager.request, ConnectivityCallback({ callback ->
                applicationCoroutineScopeIO.launch { setupIntercomSuspend(this@ProfileSyncer, callback) }
            })
        )
    }

}
