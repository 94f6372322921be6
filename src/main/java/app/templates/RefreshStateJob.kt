package app.templates

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.refreshStateJob(state: TemplatesViewState) {
    // Built from the passed snapshot, which may be older than the current state.
    reduce { state.copy(isInProgress = false) }
}
