/*
 * Sets k on the owner's alerts use case, then calls its d().
 */
package app.main

internal class StateResetter(
    private val owner: MainViewModel,
) {

    suspend fun run() {
        owner.loadAlertsUseCase.k = H4.y_2.c
        owner.loadAlertsUseCase.d()
    }
}
