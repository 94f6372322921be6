package account.sync

import app.account.InstagramAccount

class AccountRefreshAction(
  private val owner: AccountUpdater,
  private val account: InstagramAccount,
) {
    /**
     * Runs updateAccountName for the account given at construction.
     */
    suspend fun invokeSuspend() {
    owner.updateAccountName(account)
  }
}
