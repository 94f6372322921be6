/*
 * Posts a DurationValue side effect built from the model's publicationId, leaving the view state
 * unchanged.
 */
package app.composer

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class ApplyPendingOperation(
    private val model: PostViewModel
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        syntax.postSideEffect(DurationValue(model.publicationId))
    }
}
