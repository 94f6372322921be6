/*
 * Mirrors the flow observed from the invite-dialog use case into the view model's isRunning flag
 * while collection runs.
 */
package app.captions2

public suspend fun flowCollectSuspend(viewModel: CaptionsViewModel) {
    val target = viewModel
    val flow = target.checkShowInviteDialogUseCase.observe()
    val collector = StateCollector(target, 0)
    flow.collect(collector)
}
