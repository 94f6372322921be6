/*
 * Passes the given account to the view model's switchAccountUseCase.
 */
package app.main

import app.account.InstagramAccount

class ReminderCollector(
    private val viewModel: MainViewModel,
    private val request: InstagramAccount,
) {
    suspend fun run() {
        viewModel.switchAccountUseCase.execute(request)
    }
}
