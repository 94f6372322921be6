/*
 * Suspends until check() on the owner's invite-dialog use case returns.
 */
package app.main

internal class RefreshCoroutine(
    private val owner: MainViewModel,
) {

    suspend fun run() {
        owner.checkShowInviteDialogUseCase.check()
    }
}
