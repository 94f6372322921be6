package app.remoteconfig

import app.result.Failure
import app.result.Success
import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.config.NetworkConfig
import com.apps.bralerex.data.model.config.NetworkNewPostConfig
import com.apps.bralerex.data.model.config.NetworkReferralConfig
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.apps.bralerex.domain.model.config.AppConfig
import com.apps.bralerex.domain.model.config.NewPostConfig
import com.apps.bralerex.domain.model.config.ReferralConfig
import com.squareup.moshi.Moshi
import kotlinx.coroutines.tasks.await
import logging.ErrorLog

/**
 * Reads config values from Firebase Remote Config and parses them
 * into domain models.
 */
class RemoteConfigRepository(
    private val moshi: Moshi,
) {
    /**
     * Gets the new post config obtained from Firebase Remote Config.
     *
     * @return [NewPostConfig] instance, or the default values if the config could not be read.
     */
    fun fetchNewPostConfig(): NewPostConfig {
        val userResult = fetchParsedConfig("new_post_config", NetworkNewPostConfig::class.java, NetworkConfigMapper.newPostConfigMapper)
        // The defaults apply whenever parsing or mapping failed. Remote values are used only when
        // both succeeded.
        val userData = (userResult as? Success)?.data as NewPostConfig?
        return userData ?: NewPostConfig(
            maxDescriptionLength = 2200,
            maxHashtagCount = 30,
            maxScheduledPostsPerDay = 30,
            maxMinutesBetweenPosts = 3,
            freePostsLimit = 3
        )
    }

    /**
     * Gets the referral config obtained from Firebase Remote Config.
     *
     * @return [ReferralConfig] instance, or null if the config could not be read.
     */
    fun fetchReferralConfig(): ReferralConfig? {
        val userResult = fetchParsedConfig("referral_config", NetworkReferralConfig::class.java, NetworkConfigMapper.referralConfigMapper)
        // Null when reading, parsing or mapping failed. Callers get no defaults here.
        return (userResult as? Success)?.data as ReferralConfig?
    }

    /**
     * Gets the app config obtained from Firebase Remote Config.
     *
     * @return [AppConfig] instance, or null if the config could not be read.
     */
    fun fetchAppConfig(): AppConfig? {
        val userResult = fetchParsedConfig("app_config", NetworkConfig::class.java, NetworkConfigMapper.appConfigMapper)
        return (userResult as? Success)?.data as AppConfig?
    }

    /**
     * Any exception from reading, parsing or mapping the value is caught, logged with the key, and
     * returned as a failure.
     */
    fun <T : Any, U : Any> fetchParsedConfig(
        key: String,
        clazz: Class<T>,
        transformer: (T) -> U
    ): ResultWrapper<U> {
        val result = try {
            val json = Firebase.remoteConfig.getString(key)
            // A null parse result becomes an IllegalStateException, so it takes the same failure
            // path as a parse error.
            val parsedConfig = checkNotNull(
                moshi
                    .adapter(clazz)
                    .fromJson(json)
            )

            Success(transformer(parsedConfig))
        } catch (throwable: Throwable) {
            ResultWrapper.failure(throwable)
        }
        // Only failures are logged. The tag is set just before each error entry.
        if (result is Failure) {
            ErrorLog.tag("FirebaseRemoteConfig")
            ErrorLog.e(result.throwable, "failed parsing config for key $key")
        }
        return result
    }

    /**
     * Sets the defaults, fetches and activates config values from Firebase Remote Config,
     * then applies the config settings. Failures are ignored.
     */
    suspend fun fetchAndActivate() {
        // The first failing step ends the sequence, the later steps are skipped, and the error is
        // discarded.
        runCatching {
            // Firebase.remoteConfig and FirebaseRemoteConfig.getInstance() both refer to the
            // default app's instance, so every step acts on one object.
            val remoteConfig = Firebase.remoteConfig
            // XML resource with the default values
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(2132082694).await()
            // 0: fetch regardless of the minimum fetch interval
            remoteConfig.fetch(0L).await()
            // Fetched values stay invisible to getString until activation. Without this step,
            // reads return the previously active or default values.
            remoteConfig.activate().await()
            // This is applied after the fetch, so these settings only govern later fetches on this
            // instance.
            Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsInitializer))
        }
    }
}
