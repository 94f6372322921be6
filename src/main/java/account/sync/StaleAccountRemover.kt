/*
 * Removes the selected account: deletes its stale posts and the account, then saves the remaining
 * accounts with the first one marked current, or a single account with id 1 when none remain.
 */
package account.sync

import app.account.InstagramAccount

class StaleAccountRemover(
  private val repositories: AccountPostRepositories,
) {

  suspend fun invokeSuspend() {
    val filtered = repositories.accountRepository.getAccounts().filter {
      // Requires a selected account; !! throws otherwise.
      val currentSelectedAccount: InstagramAccount = repositories.accountRepository.findSelectedAccount()!!
      it.id != currentSelectedAccount.id
    }

    val employeeList: List<InstagramAccount> = filtered.ifEmpty {
      listOf(
        InstagramAccount(
          id = 1L,
        ),
      )
    }

    val selectedAccount: InstagramAccount = repositories.accountRepository.findSelectedAccount()!!
    val postsDao = repositories.postRepository.database.postDao()
    postsDao.deleteStale(selectedAccount.id)
    repositories.accountRepository.deleteAccount(repositories.accountRepository.findSelectedAccount()!!)
    val currentId = employeeList.first().id

    for (account in employeeList) {
      // Only accounts with the first account's id become current.
      val isCurrent = account.id == currentId
      account.isCurrent = isCurrent
    }

    repositories.accountRepository.saveAccounts(employeeList)
  }
}
