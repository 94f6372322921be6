/*
 * Coroutine body that calls check on the view model's invite-dialog use case, ignoring the scope.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

internal class ViewModelCollectorContinuation(val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.checkShowInviteDialogUseCase.check()
    }
}
