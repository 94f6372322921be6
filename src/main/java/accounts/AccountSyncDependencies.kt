package accounts

import account.sync.AccountUpdater
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.remoteconfig.RemoteConfigRepository
import app.settings.UserPreferences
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
     * The alerts raised from now on.
     */
    operator fun invoke(): Flow<WhatsNewItem> = events
}
