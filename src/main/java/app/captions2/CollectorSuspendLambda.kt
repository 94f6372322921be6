/*
 * Keeps the view model's isAccessGranted in step with the profile repository's premium state,
 * suspending for as long as the collection runs.
 */
package app.captions2

public suspend fun collectorSuspend(viewModel: CaptionsViewModel) {
    val target = viewModel
    val accessState = target.accessRepository.profileRepository.premiumState
    val collector = StateCollector(target, 1)
    accessState.collect(collector)
}
