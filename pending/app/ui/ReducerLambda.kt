package app.ui

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import app.list.ListEntry
import app.post.PostType
import androidx.compose.material.pullrefresh.PullRefreshState
import org.orbitmvi.orbit.syntax.IntentContext as SimpleContext

/** Редьюсер, обновляющий списки публикаций в состоянии экрана */
internal class ReducerLambda(
    private val posts: Map<PostType, List<Account>>,
    private val isPremium: Boolean,
) : (SimpleContext<HomeViewState>) -> HomeViewState {

    override fun invoke(context: SimpleContext<HomeViewState>): HomeViewState {
        // Missing post types become empty lists; TikTok posts stay empty unless isPremium is true,
        // whatever posts holds.
        return context.state.copy(
            isPremium = isPremium,
            stories = posts[PostType.STORY].orEmpty(),
            reels = posts[PostType.REELS].orEmpty(),
            tiktok = if (isPremium) posts[PostType.TIKTOK].orEmpty() else emptyList()
        )
    }
}

/** Возвращает одно из двух значений элемента списка по индексу */
internal class EntryValueLambda(
    private val entries: List<ListEntry>,
    private val usePrimary: Boolean,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        // index is not range-checked here; an index outside entries throws
        // IndexOutOfBoundsException.
        return if (usePrimary) entries[index].primaryValue else entries[index].secondaryValue
    }
}

/** Задаёт описание состояния для семантики, если оно включено */
internal class DescriptionSemanticsLambda(
    private val description: String,
    private val enabled: Boolean,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // When disabled, stateDescription is not assigned at all.
        if (enabled) {
            receiver.stateDescription = description
        }
    }
}

/** Смещает и масштабирует индикатор обновления по мере вытягивания */
internal class PullRefreshTransformLambda(
    private val state: PullRefreshState,
    private val scale: Boolean,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        // Shifting up by the layer height keeps the indicator above its slot; height 40, position
        // 10 gives translationY -30.
        layer.translationY = state.position - layer.size.height
        if (scale && !state.refreshing) {
            // Pull progress is eased, then clamped, so scale stays 1 past the threshold; scale is
            // not set while refreshing.
            val scaleFraction = LinearOutSlowInEasing.transform(state.position / state.threshold)
                .coerceIn(0f, 1f)
            layer.scaleX = scaleFraction
            layer.scaleY = scaleFraction
        }
    }
}
