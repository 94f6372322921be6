/*
 * Reduces the view state with a TextReducer built from the query string and the constant 4.
 */
package app.composer

import app.common.TextReducer
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class ShowQueryResult(
    private val query: String
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        syntax.reduce(TextReducer(query, 4))
    }
}
