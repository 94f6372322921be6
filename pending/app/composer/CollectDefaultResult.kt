/*
 * Reduces the view state with the fixed ConstantReducer.DEFAULT_RESULT and needs no model.
 */
package app.composer

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class CollectDefaultResult(
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        syntax.reduce(ConstantReducer.DEFAULT_RESULT)
    }
}
