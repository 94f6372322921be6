/*
 * Gathers the main-screen alerts once and publishes them through a shared flow. All collaborators
 * are lateinit fields that are set after construction. load reads the selected account and its
 * token state, fills cache, and then emits each alert to events; invoke hands out that same flow.
 * Because cache guards load, later calls do nothing until cache is set back to null.
 */
package accounts

import account.sync.AccountUpdater
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
import app.whatsnew.WhatsNewAccount
import app.whatsnew.WhatsNewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The alerts for the main screen. Its collaborators are assigned after construction, so none may
 * be read before the creator has set them all.
 */
class AccountSyncDependencies(@Suppress("UNUSED_PARAMETER") variant: Int) {
    lateinit var accountRepository: InstagramRepository
    lateinit var postRepository: PublicationRepository
    lateinit var getTokenExpiredShown: AccountUpdater
    lateinit var remoteConfigFetcher: RemoteConfigRepository
    lateinit var preferenceManager: UserPreferences
    lateinit var coroutineScope: CoroutineScope

    /**
     * Alerts as they are raised. Nothing is replayed, so a collector sees only alerts raised while
     * it collects.
     */
    lateinit var events: MutableSharedFlow<WhatsNewItem>

    /**
     * The alerts that the last [load] found, or null when none has run since it was cleared.
     */
    var cache: List<WhatsNewItem>? = null

    /**
     * Finds the alerts that hold now and raises them: an expired token of the current account,
     * named by its login. Runs only with [cache] cleared; it keeps what it found there.
     */
    suspend fun load() {
        // A non-null cache, even an empty list, means the alerts were already gathered, so nothing
        // is emitted a second time.
        if (cache != null) return
        val alerts = ArrayList<WhatsNewItem>()
        val account = accountRepository.findSelectedAccount()
        // An alert needs both a selected account and an expired token. A null login still gives an
        // alert, with an empty name.
        if (account != null && accountRepository.tokenExpired.value) {
            alerts.add(WhatsNewAccount(account.login.orEmpty()))
        }
        cache = alerts
        alerts.forEach { events.emit(it) }
    }

    /**
     * The alerts raised from now on.
     */
    operator fun invoke(): Flow<WhatsNewItem> = events
}
