/*
 * Serves three use cases from one object, with the constructor deciding which one. Rate us reads
 * the created-posts count and last review time from DataStore, plus the rate_us_config remote
 * config, to decide whether to prompt, then records when a review ran. Add template turns template
 * entries into feed posts. Every accessor casts first, second or third to the type its own use
 * case put there, so calling a member of another use case throws ClassCastException.
 */
package app.entry.query

import android.app.Activity
import android.content.Context
import androidx.datastore.preferences.core.edit
import account.sync.AccountPostRepositories
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PreferenceHolder
import app.bralerex.instagram.PublicationRepository
import app.bralerex.instagram.TemplatesRepository
import app.bralerex.instagram.postOrderContinuation
import app.post.Post
import app.remoteconfig.NetworkConfigMapper
import app.remoteconfig.RemoteConfigRepository
import app.result.Success
import app.review.ActivityFlowCoordinator
import app.settings.IndexedFlow
import app.settings.UserPreferences
import app.templates.DetailState
import com.apps.bralerex.data.model.config.NetworkRateUsConfig
import com.apps.bralerex.domain.model.config.RateUsConfig
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Holds the three collaborators of one use case; the constructor used decides which use case it
 * is and what [first], [second] and [third] hold.
 */
class TaggedHolder private constructor(val first: Any, val second: Any, val third: Any) {

    /**
     * Rate us: the preferences, a scope and the remote config.
     */
    constructor(preferenceManager: UserPreferences, scope: CoroutineScope, remoteConfigFetcher: RemoteConfigRepository) :
        this(preferenceManager as Any, scope as Any, remoteConfigFetcher as Any)

    /**
     * Main tutorial: the settings, the account repository and the posts check.
     */
    constructor(settingsRepository: PreferenceHolder, accountRepository: InstagramRepository, posts: AccountPostRepositories) :
        this(settingsRepository as Any, accountRepository as Any, posts as Any)

    /**
     * Add template to feed: the account, publication and templates repositories.
     */
    constructor(accountRepository: InstagramRepository, publicationRepository: PublicationRepository, templatesRepository: TemplatesRepository) :
        this(accountRepository as Any, publicationRepository as Any, templatesRepository as Any)

    /**
     * Main tutorial: the settings holder.
     */
    val settingsRepository: PreferenceHolder get() = first as PreferenceHolder

    /**
     * Main tutorial and add template: the account repository, second or first by constructor.
     */
    val accountRepository: InstagramRepository get() = (first as? InstagramRepository) ?: second as InstagramRepository

    /**
     * Rate us: true when enough posts were created and enough days passed since the last review.
     * Without a rate-us config the limits are 4 posts and 1 day; with no review yet only the post
     * count decides.
     */
    @Suppress("UNCHECKED_CAST")
    fun isRateUsNeeded(): Flow<Boolean> {
        val preferenceManager = first as UserPreferences
        // Both flows read the same dataStore data, so combine emits again whenever either value
        // changes.
        val data = preferenceManager.dataStore.data
        // Index 2 reads the created posts count, index 10 the last review time in epoch millis.
        return combine(
            IndexedFlow(data, preferenceManager, 2) as Flow<Int>,
            IndexedFlow(data, preferenceManager, 10) as Flow<Long?>
        ) { postCount, lastRateMillis ->
            val daysFromLastRate = if (lastRateMillis != null) {
                // The stored millis are taken as UTC wall time, and so is now, so the day count
                // does not depend on the device's zone.
                val lastRate = LocalDateTime.ofInstant(Instant.ofEpochMilli(lastRateMillis), ZoneOffset.UTC)
                // This counts calendar days, not 24-hour spans: a review at 23:00 yesterday and
                // now at 01:00 give 1, which meets the default interval.
                ChronoUnit.DAYS.between(lastRate.toLocalDate(), LocalDateTime.now(ZoneOffset.UTC).toLocalDate()).toInt()
            } else {
                Int.MAX_VALUE
            }
            // fetchParsedConfig is called on every emission, not once per flow.
            val config = rateUsConfig()
            // Both limits are inclusive. With no config, 4 posts and a review 1 day back give
            // true, while 3 posts give false whatever the days.
            daysFromLastRate >= (config?.reviewIntervalDays ?: 1) && postCount >= (config?.reviewPostTriggerCount ?: 4)
        }
    }

    /**
     * Rate us: Play's in-app review over [activity]; once it is over, now is recorded as the last
     * review time, which holds the prompt back for the config's interval.
     */
    suspend fun requestReview(context: Context, activity: Activity) {
        // The review time is written only after launchReviewFlow returns; if it throws, nothing is
        // recorded and the prompt can show again.
        ActivityFlowCoordinator(context).launchReviewFlow(activity, null)
        val preferenceManager = first as UserPreferences
        // The time is stored in epoch millis, the unit that isRateUsNeeded converts from.
        preferenceManager.dataStore.edit { it[preferenceManager.lastReviewTimeKey] = System.currentTimeMillis() }
    }

    private fun rateUsConfig(): RateUsConfig? {
        val result = (third as RemoteConfigRepository)
            .fetchParsedConfig("rate_us_config", NetworkRateUsConfig::class.java, NetworkConfigMapper.rateUsConfigMapper)
        // Any result other than Success, or a Success without data, gives null, and so the default
        // limits apply.
        return (result as? Success)?.data as RateUsConfig?
    }

    /**
     * Add template: appends one post per template entry to the selected account's feed, in the
     * template's order, each showing the entry's image and colour. With no account selected the
     * posts go to account 1, the placeholder account.
     */
    suspend operator fun invoke(detail: DetailState) {
        val publicationRepository = second as PublicationRepository
        val accountId = accountRepository.findSelectedAccount()?.id ?: 1L
        // One call is made per entry, in entry order, so an empty template adds no posts. Each
        // Post keeps every other field at its constructor default.
        detail.entries.forEach { entry ->
            postOrderContinuation(publicationRepository, Post(accountId = accountId, preview = entry.url, previewColor = entry.hex))
        }
    }
}
