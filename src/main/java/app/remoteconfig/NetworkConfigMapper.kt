/*
 * Converts parsed network config models into their domain models, one lambda per config type. Each
 * lambda has the `(T) -> U` shape that `RemoteConfigRepository.fetchParsedConfig` takes as its
 * transformer, so Moshi parsing happens first and mapping second. Most lambdas copy fields across,
 * sometimes under new names. Only the referral mapper fills in a missing value, and the paywall
 * mapper spreads one object into a map keyed by place.
 */
package app.remoteconfig

import com.apps.bralerex.data.model.config.NetworkConfig
import com.apps.bralerex.data.model.config.NetworkNewPostConfig
import com.apps.bralerex.data.model.config.NetworkPaywallPlaceConfig
import com.apps.bralerex.data.model.config.NetworkRateUsConfig
import com.apps.bralerex.data.model.config.NetworkReferralConfig
import com.apps.bralerex.domain.model.config.AppConfig
import com.apps.bralerex.domain.model.config.NewPostConfig
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.domain.model.config.RateUsConfig
import com.apps.bralerex.domain.model.config.ReferralConfig

/**
 * Mapper functions from the network config models to their domain models.
 */
internal object NetworkConfigMapper {
    /**
     * Copies the three fields unchanged, with no defaults, so any missing value is passed through
     * as the network model holds it.
     */
    val appConfigMapper = { config: NetworkConfig ->
        AppConfig(
            timeOfferDelay = config.timeOfferDelay,
            paywallRestartPlacementCount = config.paywallRestartPlacementCount,
            minVersion = config.minVersion
        )
    }

    /**
     * `with(config)` lets the constructor arguments below read the network fields without
     * qualification.
     */
    val newPostConfigMapper = { config: NetworkNewPostConfig ->
        with(config) {
            // The network names differ from the domain names (for example `postTimeLimit` becomes
            // `maxMinutesBetweenPosts`), so renaming a network field means editing this mapping
            // too.
            NewPostConfig(
                maxDescriptionLength = descriptionLimit,
                maxHashtagCount = hashtagsLimit,
                maxScheduledPostsPerDay = numberPostsAvailableForNextDay,
                maxMinutesBetweenPosts = postTimeLimit,
                freePostsLimit = freePostsLimit
            )
        }
    }

    /**
     * A null attempt count becomes `Integer.MAX_VALUE` (2147483647) instead of null, so the domain
     * model always has a number. `numPremiumDays` is passed through as is.
     */
    val referralConfigMapper = { config: NetworkReferralConfig ->
        ReferralConfig(
            referralPopupShowAfterAttemptCount = config.referralPopupShowAfterAttemptCount ?: Integer.MAX_VALUE,
            numPremiumDays = config.numPremiumDays
        )
    }

    /**
     * Builds one entry per `PaywallPlace` listed here (21 in total), each resolved by
     * `resolvePaywallType` from the matching field. `mapOf` keeps this insertion order, and a
     * place left out here has no key, so a lookup for it returns null.
     */
    val paywallPlaceMapper = { config: NetworkPaywallPlaceConfig ->
        mapOf(
            PaywallPlace.COLD_START to NetworkPaywallPlaceConfig.resolvePaywallType(config.coldStart),
            PaywallPlace.HOT_START to NetworkPaywallPlaceConfig.resolvePaywallType(config.hotStart),
            PaywallPlace.HOME to NetworkPaywallPlaceConfig.resolvePaywallType(config.home),
            PaywallPlace.ONBOARDING to NetworkPaywallPlaceConfig.resolvePaywallType(config.onboarding),
            PaywallPlace.ONBOARDING_SECONDARY to NetworkPaywallPlaceConfig.resolvePaywallType(config.onboardingSecondary),
            PaywallPlace.SETTINGS to NetworkPaywallPlaceConfig.resolvePaywallType(config.settings),
            PaywallPlace.CAPTION to NetworkPaywallPlaceConfig.resolvePaywallType(config.caption),
            PaywallPlace.ADD_ACCOUNT to NetworkPaywallPlaceConfig.resolvePaywallType(config.addAccount),
            PaywallPlace.RESTART to NetworkPaywallPlaceConfig.resolvePaywallType(config.restart),
            PaywallPlace.PALETTE to NetworkPaywallPlaceConfig.resolvePaywallType(config.palette),
            PaywallPlace.POST_LIMIT to NetworkPaywallPlaceConfig.resolvePaywallType(config.postLimit),
            PaywallPlace.TIKTOK to NetworkPaywallPlaceConfig.resolvePaywallType(config.tiktok),
            PaywallPlace.SPECIAL_OFFER_TIMER to NetworkPaywallPlaceConfig.resolvePaywallType(config.specialOfferTimer),
            PaywallPlace.SPECIAL_OFFER_BANNER to NetworkPaywallPlaceConfig.resolvePaywallType(config.specialOfferBanner),
            PaywallPlace.DEBUG_MENU_1 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu1),
            PaywallPlace.DEBUG_MENU_2 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu2),
            PaywallPlace.DEBUG_MENU_3 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu3),
            PaywallPlace.DEBUG_MENU_4 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu4),
            PaywallPlace.DEBUG_MENU_5 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu5),
            PaywallPlace.DEBUG_MENU_6 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu6),
            PaywallPlace.DEBUG_MENU_7 to NetworkPaywallPlaceConfig.resolvePaywallType(config.debugMenu7)
        )
    }

    /**
     * Both review fields are copied through unchanged.
     */
    val rateUsConfigMapper = { config: NetworkRateUsConfig ->
        RateUsConfig(
            reviewPostTriggerCount = config.reviewPostTriggerCount,
            reviewIntervalDays = config.reviewIntervalDays
        )
    }
}
