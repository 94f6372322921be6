package account.sync

import app.account.InstagramAccount

class AccountRemoveAction(
  private val owner: AccountSynchronizer,
  private val account: InstagramAccount,
) {
  /**
   * Runs updateToken for the account given at construction.
   */
  suspend fun invokeSuspend() {
    owner.updateToken(account)
  }
}
