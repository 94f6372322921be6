/*
 * Coroutine body that clears the post repository's edit session by setting it to null.
 */
package app.composer

import kotlinx.coroutines.CoroutineScope

class StateResetAction(
    private val owner: PublicationEditViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.closePublicationEditSessionUseCase.postRepository.editSession.set(null)
    }
}
