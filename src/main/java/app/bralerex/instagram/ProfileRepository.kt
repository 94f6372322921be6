/*
 * Converts profile-related BralerexApi responses into Profile results and, for the referrer and
 * action calls, also saves the returned profile. Each call casts the Success payload to
 * NetworkProfile and maps it with toProfile; any Failure passes through unchanged. Saving writes
 * to ProfileCache, then to the preferences DataStore, and only then publishes the premium flag
 * through premiumState, so collectors see the new flag after both stores have been written.
 */
package app.bralerex.instagram

import app.account.Profile
import profiletypes.ProfileAction
import app.cache.ProfileCache
import app.network.api.BralerexApi
import app.result.Failure
import app.result.Success
import app.settings.IndexedFlow
import app.settings.SaveProfileBlock
import app.settings.UserPreferences
import androidx.datastore.preferences.core.edit
import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.profile.NetworkProfile
import com.apps.bralerex.data.model.profile.NetworkReferrerRequest
import com.apps.bralerex.data.model.profile.NetworkRegisterRequest
import com.apps.bralerex.data.model.profile.NetworkUpdateRequest
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/**
 * Wraps BralerexApi profile calls: each Success carrying a NetworkProfile becomes a Profile, and a
 * Failure is returned unchanged.
 */
class ProfileRepository(
    private val api: BralerexApi,
    val preferences: UserPreferences,
    private val cache: ProfileCache,
) {
    /**
     * Starts false; saveProfileLocally sets it to the premium flag of each profile it saves.
     */
    val premiumState = MutableStateFlow(false)

    suspend fun register(fcmToken: String, afId: String?, pwId: String?): ResultWrapper<Profile> {
        // Takes the first value from the IndexedFlow over the DataStore and casts it to String; a
        // null or non-String value makes the cast throw before any request is sent.
        val userToken = IndexedFlow(preferences.dataStore.data, preferences, 13).first() as String
        // Only the language code of the default locale is sent, without the country, so en_US
        // yields en.
        val lang = Locale.getDefault().language
        return when (val result = api.registerUser(NetworkRegisterRequest(userToken, "Android", fcmToken, afId, pwId, lang))) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }
    }

    suspend fun getUserProfile(): ResultWrapper<Profile> =
        when (val result = api.getNetworkProfile()) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    /**
     * Sends value as the fcmToken field through updateFcmToken, and leaves the other
     * NetworkUpdateRequest fields at their defaults.
     */
    suspend fun updateName(value: String): ResultWrapper<Profile> =
        when (val result = api.updateFcmToken(NetworkUpdateRequest(fcmToken = value))) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    /**
     * Sends value as firebaseInstanceId through updateFirebaseInstanceId.
     */
    suspend fun updateSurname(value: String): ResultWrapper<Profile> =
        when (val result = api.updateFirebaseInstanceId(NetworkUpdateRequest(firebaseInstanceId = value))) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    /**
     * Sends value, which may be null, as appsflyerId through updateAppsFlyerId.
     */
    suspend fun updateEmail(value: String?): ResultWrapper<Profile> =
        when (val result = api.updateAppsFlyerId(NetworkUpdateRequest(appsflyerId = value))) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    /**
     * Sends value, which may be null, as gaid through updateGaid.
     */
    suspend fun updateTimezone(value: String?): ResultWrapper<Profile> =
        when (val result = api.updateGaid(NetworkUpdateRequest(gaid = value))) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    /**
     * Sends value, which may be null, as pushwooshId through updatePushwooshId.
     */
    suspend fun updateLanguage(value: String?): ResultWrapper<Profile> =
        when (val result = api.updatePushwooshId(NetworkUpdateRequest(pushwooshId = value))) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    /**
     * Maps the checkPurchases response without saving it; in this class, only submitReferrer and
     * getProfileByType save what they receive.
     */
    suspend fun getProfile(): ResultWrapper<Profile> =
        when (val result = api.checkPurchases()) {
            is Success -> Success((result.data as NetworkProfile).toProfile())
            is Failure -> result
        }

    suspend fun submitReferrer(referrer: String): ResultWrapper<Profile> {
        return when (val result = api.updateReferrer(NetworkReferrerRequest(referrer))) {
            is Success -> {
                val profile = (result.data as NetworkProfile).toProfile()
                // The profile is saved before Success is returned, so the cache, DataStore and
                // premiumState already hold it when the caller gets the result.
                saveProfileLocally(profile)
                Success(profile)
            }
            is Failure -> result
        }
    }

    suspend fun getProfileByType(type: ProfileAction): ResultWrapper<Profile> {
        // The enum constant's name is lowercased with lowercase(), which ignores the device
        // locale, and is passed to deleteReferralAction.
        return when (val result = api.deleteReferralAction(type.name.lowercase())) {
            is Success -> {
                val profile = (result.data as NetworkProfile).toProfile()
                saveProfileLocally(profile)
                Success(profile)
            }
            is Failure -> result
        }
    }

    suspend fun saveProfileLocally(profile: Profile) {
        // Fall back to the stored token when the profile carries none
        val resolvedToken = profile.token?.takeIf { it.isNotBlank() } ?: preferences.getUserToken()
        // Only the token changes in the stored copy: a null or blank token is replaced by
        // preferences.getUserToken(), and a non-blank one is kept.
        val updated = profile.copy(token = resolvedToken)
        cache.profile = updated
        preferences.dataStore.edit(SaveProfileBlock(preferences, updated))
        // The flag comes from the incoming profile, but the copy differs only in token, so it is
        // the same value.
        premiumState.value = profile.isPremium
    }
}
