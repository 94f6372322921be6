/*
 * Turns each DataStore Preferences snapshot into one typed value for the downstream collector,
 * with the constructor-fixed caseIndex choosing which key or keys are read and what default
 * applies. Each emit casts the incoming value to Preferences, so any other type throws
 * ClassCastException. Most branches forward a single key, either raw (null when unset) or with a
 * fallback such as 0, false, true, MEDIUM, EXCITED or the device locale. Cases 8 and 12 combine
 * several keys into LinkInfo or Profile, and case 0 may write to the store before emitting.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.account.Profile
import app.link.LinkInfo
import app.model.DescriptionLength
import app.model.ToneOfVoice
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the preference value selected by [caseIndex] from each emitted preferences snapshot
 * and forwards it, with its default applied, to [delegate].
 */
class SettingsCollector(
    private val delegate: FlowCollector<Any?>,
    private val keys: UserPreferences,
    private val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Needed for the cast of SaveStringP to a suspend function over MutablePreferences in case 0.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // caseIndex never changes for an instance, so every snapshot goes down the same branch.
        // Values 0 to 28 have explicit branches, and any other value, negatives included, reads
        // schedulePostTipKey.
        when (caseIndex) {
            0 -> run {
                            // A stored id is forwarded as-is, so an id is generated at most once
                            // while the key persists.
                            val oldAndroidId = (value as androidx.datastore.preferences.core.Preferences)[keys.androidIdKey]
                            if (oldAndroidId != null) {
                                return@emit delegate.emit(oldAndroidId)
                            }
                            // No id stored yet: generate one and persist it before emitting
                            val androidId = keys.provideAndroidId()
                            // edit suspends until the write is committed, so the delegate receives
                            // the new id only after it is stored. If this collector keeps
                            // receiving snapshots, the next one already holds the key and takes
                            // the early return instead of generating another id.
                            keys.dataStore.edit { preferences ->
                                (SaveStringP(keys, androidId, null) as suspend (MutablePreferences) -> Unit)(preferences)
                            }
                            return@emit delegate.emit(androidId)
                        }
            // Forwarded without a default, so the delegate sees null when the key was never
            // written.
            1 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.availableDayPostsKey]) }
            2 -> run {
                                // A missing counter reads as 0 rather than null.
                                return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.createdPostsKey] ?: 0)
                            }
            3 -> run {
                                // The time is stored as text and parsed with LocalDateTime.parse,
                                // so a string outside ISO local date-time form makes emit throw
                                // DateTimeParseException.
                                val dayLimitReachedTimeString = (value as androidx.datastore.preferences.core.Preferences)[keys.dayLimitReachedTimeKey]
                                if (dayLimitReachedTimeString != null) {
                                    return@emit delegate.emit(LocalDateTime.parse(dayLimitReachedTimeString))
                                }
                                // Null means the day limit time has never been recorded.
                                return@emit delegate.emit(null)
                            }
            4 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.firebaseTokenKey]) }
            5 -> run {
                            // Matching is done on each constant's value field, not its name. A
                            // stored value that matches no constant falls back to MEDIUM, just
                            // like an absent key.
                            val descriptionLengthValue = (value as androidx.datastore.preferences.core.Preferences)[keys.generateTextLengthKey]
                            if (descriptionLengthValue != null) {
                                val length = DescriptionLength.values().find { it.value == descriptionLengthValue }
                                return@emit delegate.emit(length ?: DescriptionLength.MEDIUM)
                            }
                            return@emit delegate.emit(DescriptionLength.MEDIUM)
                        }
            6 -> run {
                            // The stored string is read as a BCP 47 language tag; for example
                            // "de-DE" yields German as spoken in Germany.
                            val locale = (value as androidx.datastore.preferences.core.Preferences)[keys.generateLocaleKey]
                            if (locale != null) {
                                return@emit delegate.emit(Locale.forLanguageTag(locale))
                            }
                            // With no stored tag, the device default is read at emission time, so
                            // it follows any system locale change.
                            return@emit delegate.emit(Locale.getDefault())
                        }
            7 -> run {
                            val toneOfVoiceString = (value as androidx.datastore.preferences.core.Preferences)[keys.generateToneOfVoiceKey]
                            if (toneOfVoiceString != null) {
                                // Like case 5, an unknown stored string and an absent key both
                                // give EXCITED.
                                val toneOfVoice = ToneOfVoice.values().find { it.value == toneOfVoiceString }
                                return@emit delegate.emit(toneOfVoice ?: ToneOfVoice.EXCITED)
                            }
                            return@emit delegate.emit(ToneOfVoice.EXCITED)
                        }
            8 -> run {
                            // LinkInfo needs both the link and its creation date; if either key is
                            // missing, null is emitted.
                            val inviteLink = (value as androidx.datastore.preferences.core.Preferences)[keys.inviteLinkKey]
                            if (inviteLink != null) {
                                // value is already smart-cast to Preferences by the cast above, so
                                // no second cast is needed.
                                val creationTime = value[keys.inviteLinkCreationDateKey]
                                if (creationTime != null) {
                                    return@emit delegate.emit(LinkInfo(inviteLink, creationTime))
                                }
                            }
                            return@emit delegate.emit(null)
                        }
            9 -> run {
                            // An absent premium flag reads as false.
                            return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.isPremiumKey] ?: false)
                        }
            10 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.lastReviewTimeKey]) }
            11 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.paywallShowCountKey] ?: 0) }
            12 -> run {
                                // The profile id gates the whole Profile: without it, null is
                                // emitted even if the other profile keys are stored.
                                val profileId = (value as androidx.datastore.preferences.core.Preferences)[keys.profileIdKey]
                                if (profileId != null) {
                                    // Missing strings become empty, flags false, and counts 0 or
                                    // 0.0. referralsCount, referralPremiumExpiresAt, appsflyerId
                                    // and token stay nullable. actions is split on commas, so
                                    // "a,b" gives two entries, while an absent or empty key gives
                                    // one empty string, which is still passed to parseAction.
                                    return@emit delegate.emit(
                                        Profile(
                                            id = profileId,
                                            paymentStatus = value[keys.paymentStatusKey].orEmpty(),
                                            referralStatus = value[keys.referralStatusKey].parseStatus(),
                                            referralsCount = value[keys.referralsCountKey],
                                            referralPremiumExpiresAt = value[keys.referralPremiumExpiresAtKey],
                                            appsflyerId = value[keys.appsflyerIdKey],
                                            firebaseInstanceId = value[keys.firebaseInstanceIdKey].orEmpty(),
                                            isPremium = value[keys.isPremiumKey] ?: false,
                                            isPaying = value[keys.isPayingKey] ?: false,
                                            isPayer = value[keys.keyIsPayerKey] ?: false,
                                            totalSpent = value[keys.totalSpentKey] ?: 0.0,
                                            paymentsCount = value[keys.paymentsCountKey] ?: 0,
                                            willRenew = value[keys.willRenewKey] ?: false,
                                            token = value[keys.userTokenKey],
                                            actions = value[keys.actionsKey].orEmpty()
                                                .split(",")
                                                .map { actionName -> actionName.parseAction() },
                                            platform = value[keys.platformKey].orEmpty(),
                                            language = value[keys.languageKey].orEmpty(),
                                            createdAt = value[keys.createdAtKey].orEmpty(),
                                            updatedAt = value[keys.updatedAtKey].orEmpty(),
                                            fcmToken = value[keys.fcmTokenKey].orEmpty(),
                                            gaid = value[keys.gaidKey].orEmpty(),
                                            pushwooshId = value[keys.pushwooshIdKey].orEmpty()
                                        )
                                    )
                                }
                                // Reached only when profileIdKey is unset.
                                return@emit delegate.emit(null)
                            }
            // Unlike case 12, only the raw id is forwarded, and it is null when unset.
            13 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.profileIdKey]) }
            // An absent referral-click flag reads as false.
            14 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.isReferralClickedKey] ?: false) }
            15 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.referrerIdKey]) }
            16 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.specialOfferShownAfterOnboardingKey]) }
            17 -> run {
                            // Parsed the same way as case 3; a malformed string throws, and an
                            // absent one gives null.
                            val startTimeString = (value as androidx.datastore.preferences.core.Preferences)[keys.specialOfferStartTimeKey]
                            if (startTimeString != null) {
                                return@emit delegate.emit(LocalDateTime.parse(startTimeString))
                            }
                            return@emit delegate.emit(null)
                        }
            18 -> run {
                            // A missing launch counter reads as 0.
                            return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.startsCountKey] ?: 0)
                        }
            19 -> run {
                            // Defaults to true, so a store without this key counts as a first
                            // launch.
                            return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.isFirstLaunchKey] ?: true)
                        }
            // Cases 20 to 27 use the same tip-flag pattern: each flag reads as true until a value
            // is written for its key.
            20 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.addPostTipKey] ?: true) }
            21 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.connectInstagramTipKey] ?: true) }
            22 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.editTemplateTipKey] ?: true) }
            23 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.hiddenPostTipKey] ?: true) }
            24 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.moveAndEditPhotoTipKey] ?: true) }
            25 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.multiselectTipKey] ?: true) }
            26 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.openCalendarTipKey] ?: true) }
            27 -> run { return@emit delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.openPaletteTipKey] ?: true) }
            // Case 28 reads paletteTipKey through emitFlag, with the same true default as the
            // other tip flags.
            28 -> run { return@emit emitFlag(value) }
            else -> delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.schedulePostTipKey] ?: true)
        }
    }

    /**
     * Used only by case 28; it casts the value like the inline branches, and an absent
     * paletteTipKey yields true.
     */
    private suspend fun emitFlag(value: Any?) {
        delegate.emit((value as androidx.datastore.preferences.core.Preferences)[keys.paletteTipKey] ?: true)
    }
}
