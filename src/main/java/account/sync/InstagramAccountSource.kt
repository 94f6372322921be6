/*
 * Marks one stored Instagram account as current. It reads all accounts from the repository, sets
 * each one's current flag by comparing ids, and saves the whole list back in a single call.
 */
package account.sync

import app.account.InstagramAccount
import app.bralerex.instagram.InstagramRepository

/**
 * Switches the current Instagram account.
 */
class InstagramAccountSource(val accountRepository: InstagramRepository) {

  /**
   * Makes the account with the given id the only current one and saves the list, which also
   * stores that id as the last selected account. An id not in the list leaves none current.
   */
  suspend fun execute(account: InstagramAccount) {
    val accounts = accountRepository.getAccounts().map { it.copy(isCurrent = it.id == account.id) }
    accountRepository.saveAccounts(accounts)
  }
}
