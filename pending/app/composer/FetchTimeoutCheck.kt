package app.composer

import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class FetchTimeoutCheck(
) {
    /**
     * Posts the publish time as a side effect, leaving state unchanged.
     */
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        val date = syntax.state.publication.publishTime
        // -1 when the publication has no value yet
        syntax.postSideEffect(DurationValue(date ?: -1L))
    }
}
