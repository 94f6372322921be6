package account.sync

import app.account.InstagramAccount

class AccountRefreshAction(
  private val owner: AccountSynchronizer,
  private val account: InstagramAccount,
) {
    /**
     * Runs updateProfile for the account given at construction.
     */
    suspend fun invokeSuspend() {
    owner.updateProfile(account)
  }
}
