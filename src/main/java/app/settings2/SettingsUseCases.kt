/*
 * Extension functions that feed the settings tab: a fixed row list emitted once, the indicated
 * row, click recording and the banner choice. Both the indicator and the click recorder use the
 * holder's preferenceManager data store.
 */
package app.settings2

import app.bralerex.instagram.PreferenceHolder
import app.paywall3.PaywallTypeSource
import app.settings.IndexedFlow
import app.settings.MediaDeleteAction
import app.settings.UserPreferences
import app.util.MiscUtils
import com.apps.bralerex.domain.model.config.PaywallPlace
import com.apps.bralerex.ui.paywall.types.PaywallType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The rows of the settings tab, the invite row first.
 */
fun UserPreferences.settingTypes(): Flow<List<SettingType>> =
    combine(flowOf(SettingType.INVITE_FRIENDS), flowOf(SettingType.HIDDEN_POSTS)) { first, second -> listOf(first, second) }

/**
 * The row that carries the indicator: the invite row until it has been clicked once, then none.
 */
@Suppress("UNCHECKED_CAST")
operator fun PreferenceHolder.invoke(): Flow<SettingType?> =
    // Index 14 reads isReferralClickedKey, false when unset.
    (IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 14) as Flow<Boolean>)
        .map { clicked -> if (clicked) null else SettingType.INVITE_FRIENDS }

/**
 * Records a click on a row; only the invite row's click is stored.
 */
suspend operator fun PreferenceHolder.invoke(type: SettingType) {
    // Any row other than the invite row returns without touching the store.
    if (type == SettingType.INVITE_FRIENDS) {
        // MediaDeleteAction is built with null and run against the data store by
        // runSuspendInSession; the click returns after that run.
        MiscUtils.runSuspendInSession(preferenceManager.dataStore, MediaDeleteAction(preferenceManager, null))
    }
}

/**
 * No banner for a premium user; otherwise the special offer when the settings paywall is TYPE3,
 * the plain banner for any other paywall.
 */
fun PaywallTypeSource.bannerTypeFor(isPremium: Boolean): ProBannerType = when {
    // Premium is checked first, so a premium user gets NONE whatever the settings paywall is, and
    // getPaywallType is not called.
    isPremium -> ProBannerType.NONE
    // This is an equality test, so every paywall type other than TYPE3 falls through to DEFAULT.
    getPaywallType(PaywallPlace.SETTINGS) == PaywallType.TYPE3 -> ProBannerType.SPECIAL_OFFER
    else -> ProBannerType.DEFAULT
}
