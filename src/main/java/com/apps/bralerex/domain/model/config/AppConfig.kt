package com.apps.bralerex.domain.model.config

/**
 * App-wide values from the "app_config" remote config key. timeOfferDelay is in seconds;
 * paywallRestartPlacementCount is the number of restarts after which the restart paywall is shown.
 * Both are null when the config leaves them out.
 */
data class AppConfig(
    val timeOfferDelay: Int?,
    val paywallRestartPlacementCount: Int?,
    val minVersion: String
)
