package app.composer

import app.common.TextReducer
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class ShowQueryResult(
    private val query: String
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        // Updates state through a TextReducer built from the query text.
        syntax.reduce(TextReducer(query, 4))
    }
}
