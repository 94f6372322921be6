/*
 * Supplies the settings block that `fetchAndActivate` passes to `remoteConfigSettings`, written as
 * an object that implements the builder function type.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

/**
 * Initializes [FirebaseRemoteConfigSettings] instances.
 */
internal object RemoteConfigSettingsInitializer : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    /**
     * Only the fetch timeout is set here, so every other setting keeps the builder's default.
     */
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setFetchTimeoutInSeconds(ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
    }
}
