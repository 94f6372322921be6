/*
 * Replaces the invite view state with the result of ConstraintLambda.REDUCE_CLEAR, cast back to
 * InviteViewState.
 */
package app.invite

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class ReceiveContinuation : suspend (SimpleSyntax<InviteViewState, InviteLink>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<InviteViewState, InviteLink>) {
        syntax.reduce { ConstraintLambda.REDUCE_CLEAR(this) as InviteViewState }
    }
}
