package account.sync

import app.account.InstagramAccount

class AccountRemoveAction(
  private val owner: AccountUpdater,
  private val account: InstagramAccount,
) {
  /**
   * Runs refreshToken for the account given at construction.
   */
  suspend fun invokeSuspend() {
    owner.refreshToken(account)
  }
}
