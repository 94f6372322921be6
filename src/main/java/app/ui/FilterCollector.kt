/*
 * Holds posts grouped by type and a premium flag, and replaces screen state inside an Orbit intent
 * with a ReducerLambda built from them.
 */
package app.ui

import app.post.PostType
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal class FilterCollector(
    private val isPremium: Boolean,
    private val posts: LinkedHashMap<PostType, List<PublicationItem>>,
) {

    suspend fun collectWith(dataFlow: SimpleSyntax<HomeViewState, SideEffect>) {
        dataFlow.reduce(
            ReducerLambda(
                posts = posts,
                isPremium = isPremium
            )
        )
    }
}
