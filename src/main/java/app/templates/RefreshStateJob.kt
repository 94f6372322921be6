package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.refreshStateJob() {
    // Built from the current state at reduce time.
    reduce { state.copy(isInProgress = false) }
}
