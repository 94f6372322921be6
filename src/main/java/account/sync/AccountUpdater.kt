/*
 * Keeps stored accounts in step with the remote service: refreshes an account's avatar path,
 * refreshes its long-lived token and publishes whether it expired, builds a login prefix and seeds
 * or syncs accounts. Each update reads the whole account list from the repository, changes the
 * matching entry and saves the whole list back.
 */
package account.sync

import app.account.InstagramAccount
import app.error.InvalidTokenException
import app.bralerex.instagram.InstagramRepository
import app.result.Failure
import app.result.Success
import com.apps.bralerex.data.ResultWrapper
import com.apps.bralerex.data.model.authorization.LongLivedTokenResponse
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

// Every variant sets up the updater the same way.
class AccountUpdater(
  val accountRepository: InstagramRepository,
  @Suppress("UNUSED_PARAMETER") variant: Int,
) {
  suspend fun updateAccountName(account: InstagramAccount) {
    // A null or blank login returns without fetching.
    val login = account.login ?: return
    if (login.isBlank()) return

    val value = accountRepository.fetchProfilePictureUrl(login)
    val accountsList: MutableList<InstagramAccount> = ArrayList()
    // Only the entry with the same id is copied with the fetched avatar; others are kept as they
    // are.
    accountRepository.getAccounts().forEach { existing ->
      var copy = existing
      if (existing.id == account.id) {
        copy = existing.copy(avatarPath = value)
      }
      accountsList.add(copy)
    }
    accountRepository.saveAccounts(accountsList)
  }

  suspend fun refreshToken(account: InstagramAccount) {
    // Id 1 is skipped; syncAccounts gives that id to the default account.
    if (account.id == 1L) return

    val token = account.token
    // A missing token counts as an invalid-token failure, taking the expired path below.
    val result: ResultWrapper<LongLivedTokenResponse> = if (token == null) {
      ResultWrapper.failure(InvalidTokenException())
    } else {
      accountRepository.graphInstagramApi.refreshLongLivedToken(token, "ig_refresh_token")
    }

    if (result is Success) {
      account.token = (result.data as LongLivedTokenResponse).accessToken
      accountRepository.tokenExpired.emit(false)
    }

    // Only an invalid-token failure clears the token; other failures emit nothing.
    if (result is Failure && result.throwable is InvalidTokenException) {
      account.token = null
      accountRepository.tokenExpired.emit(true)
    }

    // Entries are changed in place: the one with the same id takes account's token.
    val updated = accountRepository.getAccounts().map { existing ->
      existing.token = if (account.id == existing.id) account.token else existing.token
      existing
    }

    accountRepository.saveAccounts(updated)
  }

  suspend fun getAccountPrefix(accountId: Long): String {
    // Loads accounts only when the cached list is empty.
    if (accountRepository.getAccounts().isEmpty()) {
      accountRepository.loadAccounts()
    }
    // With one account or none the prefix is empty; with more, login "a" gives "(a): ", and first
    // throws if accountId is absent.
    if (accountRepository.getAccounts().size > 1) {
      val login = accountRepository.getAccounts().first { it.id == accountId }.login!!
      return "($login): "
    } else {
      return ""
    }
  }

  suspend fun syncAccounts() {
    accountRepository.loadAccounts()
    val selectedAccount = accountRepository.findSelectedAccount()
    // Without a selected account, the list is replaced by one current account with id 1.
    if (selectedAccount == null) {
      val accounts = listOf(
        InstagramAccount(
          id = 1L,
          isCurrent = true,
        ),
      )
      accountRepository.saveAccounts(accounts)
    } else {
      // Both refreshes run concurrently; syncAccounts returns when both finish.
      coroutineScope {
        launch { updateAccountName(selectedAccount) }
        launch { refreshToken(selectedAccount) }
      }
    }
  }
}
