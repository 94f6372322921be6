package app.composer

import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal class CollectDefaultResult(
) {
    suspend fun run(syntax: SimpleSyntax<PostViewState, PostSideEffect>) {
        // Always applies the same shared reducer; nothing here varies it.
        syntax.reduce(ConstantReducer.DEFAULT_RESULT)
    }
}
