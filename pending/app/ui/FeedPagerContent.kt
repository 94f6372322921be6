/*
 * Shows feed pager pages and applies drag reorders to them. With kind 1, Content copies the four
 * FeedState lists into local Compose state. It then picks the list for the current page and passes
 * it on, with a kind 0 instance of this class as the move handler. invoke moves the item in that
 * local list, then launches SavePageOrderTask in the view model scope to store the order. Other
 * kinds draw a bubble notification from the fields.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import app.ui.compose2.BubbleData
import app.ui.compose2.ComposeScreens
import app.ui.dialog.PageCallback
import kotlinx.coroutines.launch

/**
 * Три обработчика в одном классе, выбор по [kind]:
 * 0 — перенос элемента на странице (drag-reorder),
 * 1 — содержимое страницы пейджера (посты / сторис / рилсы / TikTok),
 * 2 — всплывающее уведомление.
 */
@Suppress("UNCHECKED_CAST")
class FeedPagerContent(
    private val state: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val owner: Any?,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {

    /**
     * Builds the kind 1 page-content instance: the view model goes to owner, and the three
     * callbacks go to first, second and third.
     */
    constructor(
        feedState: FeedState,
        viewModel: HomeViewModel,
        onPageSelected: PageCallback,
        onPageSettings: PageCallback,
        onClose: (Any?) -> Unit,
    ) : this(feedState, onPageSelected, onPageSettings, onClose, viewModel, 1)

    // drag-reorder
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The casts are unchecked, so callers must pass a PageType and two SlotSnapshot values.
        val pageType = p1 as PageType
        val fromIndex = p2 as SlotSnapshot
        val toIndex = p3 as SlotSnapshot

        val list = when (pageType) {
            PageType.POST -> state
            PageType.STORIES -> first
            PageType.REELS -> second
            PageType.TIKTOK -> third
        } as MutableState<List<FeedItem>>

        // Перенос элемента в копии списка
        val list2 = list.value.toMutableList()
        // removeAt runs first, so toIndex is a position in the shortened list. For example, moving
        // index 0 to index 2 in [a, b, c] gives [b, c, a].
        list2.add(toIndex.index, list2.removeAt(fromIndex.index))
        // A new list is assigned rather than the old one mutated, so Compose sees a changed value
        // and recomposes.
        list.value = list2

        val viewModel = owner as HomeViewModel
        // The state is read before launch, so the save uses the state held when this move was
        // applied, not any later update.
        val feedState = viewModel.stateStore.state().value as FeedState
        viewModel.viewModelScope.launch {
            SavePageOrderTask(pageType, feedState, viewModel, fromIndex, toIndex).run()
        }
    }

    @Composable
    fun Content(arg: Any?) {
        when (kind) {
            1 -> {
                val page = arg as Int
                val feedState = state as FeedState

                // Each LaunchedEffect is keyed on its FeedState list and restarts its sync block
                // whenever that list changes. Between changes, the remembered state keeps any
                // local reorder.
                val postsState = remember { mutableStateOf(feedState.posts) }
                LaunchedEffect(feedState.posts, PostsListSync(postsState, feedState))
                val storiesState = remember { mutableStateOf(feedState.stories) }
                LaunchedEffect(feedState.stories, StoriesListSync(storiesState, feedState))
                val reelsState = remember { mutableStateOf(feedState.reels) }
                LaunchedEffect(feedState.reels, ReelsListSync(reelsState, feedState))
                val tiktokState = remember { mutableStateOf(feedState.tiktok) }
                LaunchedEffect(feedState.tiktok, TiktokListSync(tiktokState, feedState))

                // page indexes PageType.values(), which has exactly the four entries matched
                // below, so page must be 0 to 3.
                val pageType = PageType.values()[page]
                val items = when (pageType) {
                    PageType.POST -> postsState
                    PageType.STORIES -> storiesState
                    PageType.REELS -> reelsState
                    PageType.TIKTOK -> tiktokState
                }.value
                val viewModel = owner as HomeViewModel
                com.bumptech.glide.c_2.j(
                    pageType = pageType,
                    items = items,
                    listSettings = feedState.listSettings,
                    onMove = FeedPagerContent(postsState, storiesState, reelsState, tiktokState, viewModel, 0),
                    onMoveFinished = viewModel::onItemMoved,
                    onItemClick = viewModel::onItemClicked,
                    onReachedEnd = viewModel::onReachedEnd,
                    onPageSelected = first as PageCallback,
                    onPageSettings = second as PageCallback,
                    onClose = third as (Any?) -> Unit,
                )
            }
            else -> {
                val bubble = (state as MutableState<BubbleData>).value
                ComposeScreens.BubbleNotification(
                    first as Modifier,
                    bubble,
                    second as j0.r_2,
                    third as j0.r_2,
                    owner as P0.l,
                )
            }
        }
    }
}
