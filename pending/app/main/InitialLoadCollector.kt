/*
 * Passes the scope to collectWith with an InitialLoad built from repository and zero.
 */
package app.main

import app.syntax.StateSyntax
import app.tutorial.TutorialAction
import app.ui.dialog.collectWith

class InitialLoadCollector(
    private val repository: TutorialAction,
) {
    suspend fun run(scope: StateSyntax) {
        scope.collectWith(InitialLoad(repository, 0))
    }
}
