/*
 * Reduces the view state with a ViewModelReducer built from the model and the constant 5.
 */
package app.composer

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class CollectRetryAction(
    private val model: PostViewModel
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        syntax.reduce(ViewModelReducer(model, 5))
    }
}
