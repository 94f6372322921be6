package app.paywall

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/** Intent that applies [StateReducer.LOADED]. */
class MarkLoadedIntent : suspend (SimpleSyntax<PaywallState, *>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<PaywallState, *>) {
        // Runs the shared LOADED reducer against the current state.
        syntax.reduce(StateReducer.LOADED)
    }
}
