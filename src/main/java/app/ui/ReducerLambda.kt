/*
 * Holds two function objects. ReducerLambda builds the next HomeViewState from posts grouped by
 * type and a premium flag. DescriptionSemanticsLambda sets a semantics state description only when
 * it is enabled.
 */
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import app.post.PostType
import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext

/** Редьюсер, обновляющий списки публикаций в состоянии экрана */
internal class ReducerLambda(
    private val posts: Map<PostType, List<PublicationItem>>,
    private val isPremium: Boolean,
) : (SimpleContext<HomeViewState>) -> HomeViewState {

    override fun invoke(context: SimpleContext<HomeViewState>): HomeViewState {
        // Only four fields change, and copy keeps the others. A missing type yields an empty list.
        // Non-premium users always get an empty TikTok list, even when TikTok posts exist.
        return context.state.copy(
            isPremium = isPremium,
            stories = posts[PostType.STORY].orEmpty(),
            reels = posts[PostType.REELS].orEmpty(),
            tiktok = if (isPremium) posts[PostType.TIKTOK].orEmpty() else emptyList()
        )
    }
}

/** Задаёт описание состояния для семантики, если оно включено */
internal class DescriptionSemanticsLambda(
    private val description: String,
    private val enabled: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // When disabled, this call writes no state description to the receiver.
        if (enabled) {
            receiver.stateDescription = description
        }
    }
}
