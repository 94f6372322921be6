/*
 * Runs StaleAccountRemover over the view model's logoutCurrentAccountUseCase on Dispatchers.IO.
 * withContext suspends the caller until the removal finishes, then resumes on the caller's
 * context.
 */
package app.main

import account.sync.StaleAccountRemover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.LoadDataContinuation(viewModel: MainViewModel) {
    val useCase = viewModel.logoutCurrentAccountUseCase
    withContext(Dispatchers.IO) { StaleAccountRemover(useCase).invokeSuspend() }
}
