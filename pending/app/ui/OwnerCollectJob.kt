/*
 * Suspends collecting checkShowInviteDialogUseCase.observe() into a StateEmitter holding the view
 * model.
 */
package app.ui

class OwnerCollectJob(val viewModel: FeedViewModel) {
    suspend fun run() {
        viewModel.checkShowInviteDialogUseCase.observe().collect(StateEmitter(viewModel, 1))
    }
}
