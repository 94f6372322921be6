package app.templates

import app.paywall.SwitchLambda
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

suspend fun <SE : Any> SimpleSyntax<TemplatesViewState, SE>.refreshStateJob(state: TemplatesViewState) {
    // Built from the passed snapshot, which may be older than the current state.
    reduce(SwitchLambda(17, state))
}
