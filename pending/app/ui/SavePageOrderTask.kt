package app.ui

import app.media2.ReorderPublications
import kotlinx.coroutines.withContext

/** Сохраняет новый порядок публикаций на странице после перетаскивания. */
class SavePageOrderTask(private val pageType: PageType, private val feedState: FeedState, private val repository: HomeViewModel, private val fromIndex: SlotSnapshot, private val toIndex: SlotSnapshot) {
    suspend fun run() {
        // Indices are applied to the lists in this feedState, not to the UI copy already
        // reordered.
        val currentList: List<FeedItem> = when (pageType) {
            PageType.POST -> feedState.posts
            PageType.STORIES -> feedState.stories
            PageType.REELS -> feedState.reels
            PageType.TIKTOK -> feedState.tiktok
        }
        val switchRepo = repository.switchPublicationsUseCase
        // withContext suspends until the reorder finishes.
        withContext(Ga.Q_2.a,
            ReorderPublications(currentList.map { it.post }, fromIndex.index, toIndex.index, switchRepo))
    }
}
