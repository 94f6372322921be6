/*
 * Holds the typed DataStore keys for user, payment, tip and text-generation settings, plus small
 * read and write helpers over one DataStore<Preferences>. Reads either take the current snapshot
 * with first() or map every snapshot into a Flow. Writes go through dataStore.edit or
 * MiscUtils.runSuspendInSession. Missing keys fall back to defaults written at each read site, so
 * the defaults live in code, not in storage. BooleanPreferenceCollector, LanguageTagWriter and
 * StoreSuspendLambda take an instance of this class and use its keys.
 */
package app.settings

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.util.MiscUtils
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UserPreferences(
    val dataStore: DataStore<Preferences>,
    val provideAndroidId: () -> String?
) {
    /**
     * A key is matched by its name string and type, so renaming a string leaves values already
     * stored under the old name unread.
     */
    val profileIdKey = stringPreferencesKey("profileId")
    val paymentStatusKey = stringPreferencesKey("paymentStatus")
    val referralStatusKey = stringPreferencesKey("referralStatus")
    val referralsCountKey = intPreferencesKey("referralsCount")
    val referralPremiumExpiresAtKey = stringPreferencesKey("referralPremiumExpiresAt")
    val appsflyerIdKey = stringPreferencesKey("appsflyerId")
    val firebaseInstanceIdKey = stringPreferencesKey("firebaseInstanceId")
    val userTokenKey = stringPreferencesKey("userToken")
    val fcmTokenKey = stringPreferencesKey("fcmToken")
    /**
     * Read by isPremium; it is separate from willRenewKey, which is what sets UserData.isPro.
     */
    val isPremiumKey = booleanPreferencesKey("isPremium")
    /**
     * Written by setPaying.
     */
    val isPayingKey = booleanPreferencesKey("isPaying")
    val keyIsPayerKey = booleanPreferencesKey("keyIsPayer")
    val paymentsCountKey = intPreferencesKey("paymentsCount")
    val androidIdKey = stringPreferencesKey("androidId")
    val actionsKey = stringPreferencesKey("actions")
    val totalSpentKey = doublePreferencesKey("totalSpent")
    /**
     * Feeds UserData.isPro in dataFlow and StoreSuspendLambda, with false when absent.
     */
    val willRenewKey = booleanPreferencesKey("willRenew")
    val platformKey = stringPreferencesKey("platform")
    val languageKey = stringPreferencesKey("language")
    val createdAtKey = stringPreferencesKey("createdAt")
    val updatedAtKey = stringPreferencesKey("updatedAt")
    val gaidKey = stringPreferencesKey("gaid")
    val pushwooshIdKey = stringPreferencesKey("pushwooshId")
    val firebaseTokenKey = stringPreferencesKey("firebaseToken")
    val idKey = longPreferencesKey("id")

    val isFirstLaunchKey = booleanPreferencesKey("is_first_launch")
    /**
     * Incremented by recordPostCreated.
     */
    val createdPostsKey = intPreferencesKey("created_posts")
    val lastReviewTimeKey = longPreferencesKey("last_review_time")
    val whatsNewShownKey = stringPreferencesKey("whats_new_shown")
    /**
     * Written by updateInt and read by getRestartsCount.
     */
    val restartsCountKey = intPreferencesKey("restarts_count")
    val startsCountKey = intPreferencesKey("starts_count")
    val isReferralClickedKey = booleanPreferencesKey("is_referral_clicked")
    val referrerIdKey = stringPreferencesKey("referrer_id")

    // tips
    val connectInstagramTipKey = booleanPreferencesKey("connect_instagram_tip")
    val addPostTipKey = booleanPreferencesKey("add_post_tip")
    val paletteTipKey = booleanPreferencesKey("palette_tip")
    /**
     * Read by BooleanPreferenceCollector for branch 0, defaulting to true.
     */
    val tapPostEditTipKey = booleanPreferencesKey("tap_post_edit_tip")
    val schedulePostTipKey = booleanPreferencesKey("schedule_post_tip")
    val multiselectTipKey = booleanPreferencesKey("multiselect_tip")
    val hiddenPostTipKey = booleanPreferencesKey("hidden_post_tip")
    /**
     * Read by BooleanPreferenceCollector for any nonzero branch, defaulting to true.
     */
    val writeDescriptionTipKey = booleanPreferencesKey("write_description_tip")
    val moveAndEditPhotoTipKey = booleanPreferencesKey("move_and_edit_photo_tip")
    val openCalendarTipKey = booleanPreferencesKey("open_calendar_tip")
    val openPaletteTipKey = booleanPreferencesKey("open_palette_tip")
    val editTemplateTipKey = booleanPreferencesKey("edit_template_tip")
    val paywallShowCountKey = intPreferencesKey("key_paywall_show_count")
    /**
     * The flag behind getConfigSyncFlag and saveConfigSyncFlag.
     */
    val specialOfferShownAfterOnboardingKey = booleanPreferencesKey("key_special_offer_should_be_shown_after_onboarding")
    val specialOfferStartTimeKey = stringPreferencesKey("key_special_offer_start_time")

    val generateToneOfVoiceKey = stringPreferencesKey("generate_tone_of_voice")
    val generateTextLengthKey = intPreferencesKey("generate_text_length")
    /**
     * Written by LanguageTagWriter as a language tag string.
     */
    val generateLocaleKey = stringPreferencesKey("generate_locale")
    /**
     * Read by getGenerateDescriptionAttempts, with 0 when absent.
     */
    val generateDescriptionAttemptsKey = intPreferencesKey("generate_description_attempts")

    val dayLimitReachedTimeKey = stringPreferencesKey("day_limit_reached_time")
    val availableDayPostsKey = intPreferencesKey("available_day_posts")

    // Invite link
    val inviteLinkKey = stringPreferencesKey("key_invite_link")
    val inviteLinkCreationDateKey = longPreferencesKey("key_invite_link_creation_date")

    /**
     * Записывает значение по ключу, а если оно null — удаляет ключ.
     * */
    fun <T> MutablePreferences.putOrRemove(
        key: Preferences.Key<T>,
        value: T?
    ) {
        // For example, putOrRemove(userTokenKey, null) deletes the token, so getUserToken then
        // returns null.
        if (value != null) {
            this[key] = value
        } else {
            remove(key)
        }
    }

    /**
     * Counts one more post created from the gallery, inside an edit of [dataStore]: the count the
     * created-posts flow reads.
     */
    fun recordPostCreated(preferences: MutablePreferences) {
        // A missing count starts from 0: absent becomes 1, and 4 becomes 5.
        preferences[createdPostsKey] = (preferences[createdPostsKey] ?: 0) + 1
    }

    /**
     * Each emission of dataStore.data maps to a fresh UserData. An empty store gives isPro false,
     * isFirstLaunch true, referralStatus "free" and referralCount 0, and androidId is fetched
     * again on every emission.
     */
    fun dataFlow() = dataStore.data.map { preferences ->
        UserData(
            paymentStatus = preferences[paymentStatusKey] ?: "",
            isPro = preferences[willRenewKey] ?: false,
            androidId = provideAndroidId(),
            userToken = preferences[userTokenKey],
            isFirstLaunch = preferences[isFirstLaunchKey] ?: true,
            referralStatus = preferences[referralStatusKey] ?: "free",
            referralPremiumExpiresAt = preferences[referralPremiumExpiresAtKey] ?: "",
            referralCount = preferences[referralsCountKey] ?: 0,
        )
    }

    suspend fun getGenerateDescriptionAttempts(): Int {
        // firstOrNull gives 0 both for a missing key and for a flow that ends without emitting.
        // The other getters use first(), which throws NoSuchElementException in that case.
        return dataStore.data.firstOrNull()?.get(generateDescriptionAttemptsKey) ?: 0
    }

    suspend fun isPremium(): Boolean {
        return dataStore.data.first()[isPremiumKey] ?: false
    }

    suspend fun getRestartsCount(): Int {
        return dataStore.data.first()[restartsCountKey] ?: 0
    }

    /**
     * Returns the stored Long boxed as Any?, or null when no id is stored.
     */
    suspend fun getId(): Any? {
        return dataStore.data.first()[idKey]
    }

    suspend fun getUserToken(): String? {
        return dataStore.data.first()[userTokenKey]
    }

    suspend fun getWhatsNewShown(): String? {
        return dataStore.data.first()[whatsNewShownKey]
    }

    suspend fun setPaying(paying: Boolean) {
        // edit suspends until the change is committed, so a read after this returns the new value.
        dataStore.edit { it[isPayingKey] = paying }
    }

    suspend fun updateString(value: String) {
        MiscUtils.runSuspendInSession(dataStore, SaveStringE(this, value, null))
    }
    /**
     * Writes only restartsCountKey, the count that getRestartsCount reads.
     */
    suspend fun updateInt(value: Int) {
        // The count is replaced, not incremented, so a caller that wants to count computes the
        // value itself, e.g. getRestartsCount() + 1.
        dataStore.edit { it[restartsCountKey] = value }
    }

    /**
     * Stores when the special offer's time starts.
     */
    suspend fun saveConfigSyncTime(time: LocalDateTime) {
        MiscUtils.runSuspendInSession(dataStore, SaveTimestampX(this, time, null))
    }

    /**
     * Emits null until the flag is first saved, which lets collectors tell "never set" from false.
     * Every store change emits again, even when this flag is unchanged.
     */
    fun getConfigSyncFlag(): Flow<Boolean?> = dataStore.data.map { it[specialOfferShownAfterOnboardingKey] }

    suspend fun saveConfigSyncFlag(value: Boolean) {
        dataStore.edit { it[specialOfferShownAfterOnboardingKey] = value }
    }
}
