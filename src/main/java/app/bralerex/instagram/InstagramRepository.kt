/*
 * Keeps the Instagram accounts in memory as a StateFlow, backed by the database's account table
 * and the user preferences. loadAccounts rebuilds the list from the database and flags as current
 * the account whose id matches the stored id. saveAccounts publishes a new list first, then passes
 * its current account's id to SaveLastSyncUseCase inside a preferences edit, and then writes the
 * list to the database. Profile picture lookups and preference writes are handed to small use-case
 * classes.
 */
package app.bralerex.instagram

import androidx.datastore.preferences.core.edit
import app.account.InstagramAccount
import app.settings.SaveDateTimeUseCase
import app.settings.SaveLastSyncUseCase
import app.settings.SetPreferenceIntUseCase
import app.settings.UserPreferences
import com.apps.bralerex.data.db.PlannerDatabase
import app.network.api.FacebookOAuthApi
import app.network.api.InstagramGraphApi
import app.network.api.InstagramWebApi
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class InstagramRepository(
    val instagramApi: FacebookOAuthApi,
    val graphInstagramApi: InstagramGraphApi,
    val preferenceManager: UserPreferences,
    val profileInstagramApi: InstagramWebApi,
    val db: PlannerDatabase,
) {
    /**
     * currentAccount and findSelectedAccount both read the isCurrent flags set on the items of
     * this list.
     */
    val accountsFlow = MutableStateFlow<List<InstagramAccount>>(listOf())
    /**
     * The account flagged current in each published list, or null when none is.
     */
    val currentAccount = accountsFlow.map { accounts -> accounts.firstOrNull { it.isCurrent } }
    val isSyncing = MutableStateFlow(false)
    /**
     * True once refreshing the current account's token found it invalid, false after a refresh
     * succeeds.
     */
    val tokenExpired = MutableStateFlow(false)

    fun getAccounts() = accountsFlow.value

    fun findSelectedAccount(): InstagramAccount? {
        return accountsFlow.value.find { it.isCurrent }
    }

    suspend fun loadAccounts() {
        val currentId = preferenceManager.getId()
        val dao = db.getInstagramAccountDao()
        val accounts = dao.allAccounts()
        // If no loaded id equals the stored one, no account ends up current.
        accounts.forEach { it.isCurrent = it.id == currentId }
        accountsFlow.value = accounts
    }

    suspend fun fetchProfilePictureUrl(username: String): String {
        // A blank username skips the network request and returns an empty string, the same value
        // the loader returns when it fails.
        if (username.isBlank()) return ""
        return withContext(Dispatchers.IO) {
            ProfilePictureLoader(this@InstagramRepository, username).invoke(this)
        }
    }

    suspend fun deleteAccount(account: InstagramAccount) {
        val dao = db.getInstagramAccountDao()
        dao.deleteById(account.id)
    }

    suspend fun setPreferenceInt(value: Int) {
        preferenceManager.dataStore.edit {
            SetPreferenceIntUseCase(preferenceManager, value).invoke(it)
        }
    }

    suspend fun saveDateTime(time: LocalDateTime) {
        preferenceManager.dataStore.edit {
            SaveDateTimeUseCase(preferenceManager, time).invoke(it)
        }
    }

    suspend fun saveAccounts(list: List<InstagramAccount>) {
        accountsFlow.emit(list)
        // This is null when no item in the list is flagged current.
        val lastInstagramId = list.find { it.isCurrent }?.id
        preferenceManager.dataStore.edit {
            SaveLastSyncUseCase(lastInstagramId, preferenceManager).invoke(it)
        }
        withContext(Dispatchers.Default) {
            AccountsSaver(this@InstagramRepository, list).invoke()
        }
    }
}
