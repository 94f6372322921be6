/*
 * Checks account syncing under Robolectric against a local server. An empty store gains the
 * placeholder account, a token the server refuses is cleared and flagged as expired, and the
 * account prefix appears only when there are several accounts. Each test first waits for the app's
 * own start-up sync, so that sync's writes don't race the test's.
 */
package account.sync

import androidx.test.core.app.ApplicationProvider
import app.account.InstagramAccount
import app.di.AppComponent
import com.apps.bralerex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountUpdaterTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * A getter, so each use reads the component of the current test's application.
     */
    private val component get() =
        ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent

    /** The app's start syncs the accounts too; its placeholder account marks that it is done. */
    private fun AccountUpdater.afterTheStartsSync(): AccountUpdater {
        // Polls every 20 ms for up to ten seconds; on timeout it returns anyway, and the test's
        // assertions decide.
        val end = System.currentTimeMillis() + 10_000
        while (accountRepository.getAccounts().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
        return this
    }

    @Test
    fun withoutAnAccountTheSyncCreatesThePlaceholder() = runBlocking {
        val updater = component.accountUpdater().afterTheStartsSync()
        updater.syncAccounts()
        val accounts = updater.accountRepository.getAccounts()
        // Only the placeholder, id 1, exists after the sync.
        assertEquals(listOf(1L), accounts.map { it.id })
        assertTrue(accounts.single().isCurrent)
        // With a single account the prefix is empty.
        assertEquals("", updater.getAccountPrefix(1L))
    }

    @Test
    fun aTokenThatInstagramRefusesIsClearedAndReportedExpired() = runBlocking {
        val updater = component.accountUpdater().afterTheStartsSync()
        val repository = updater.accountRepository
        // Replaces the stored list with one current account whose token the local server rejects.
        repository.saveAccounts(listOf(InstagramAccount(id = 7L, token = "not-a-token", isCurrent = true)))
        updater.syncAccounts()
        // Reloads so the assertions see what the sync stored.
        repository.loadAccounts()
        assertNull(repository.getAccounts().single { it.id == 7L }.token)
        assertTrue(repository.tokenExpired.value)
    }

    @Test
    fun withSeveralAccountsThePrefixNamesTheAccount() = runBlocking {
        val updater = component.accountUpdater().afterTheStartsSync()
        updater.accountRepository.saveAccounts(
            listOf(InstagramAccount(id = 2L, login = "first"), InstagramAccount(id = 3L, login = "second", isCurrent = true))
        )
        // With two accounts the prefix is the login in parentheses, followed by a colon and a
        // space.
        assertEquals("(second): ", updater.getAccountPrefix(3L))
        // Saving accounts alone leaves the expired flag false.
        assertFalse(updater.accountRepository.tokenExpired.value)
    }
}
