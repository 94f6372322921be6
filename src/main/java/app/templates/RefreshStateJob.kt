package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.refreshStateJob(state: TemplatesViewState) {
    // Built from the current state at reduce time, not the passed snapshot.
    reduce { this.state.copy(isInProgress = false) }
}
