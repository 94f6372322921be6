/*
 * Stores a page's new order by passing the posts of that page's list, copied into a new ArrayList,
 * together with the from and to indexes, to ReorderPublications on the IO dispatcher.
 */
package app.ui

import app.media2.ReorderPublications
import app.post.PostType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Сохраняет новый порядок публикаций на странице после перетаскивания. */
class SavePageOrderTask(private val pageType: PostType, private val feedState: HomeViewState, private val repository: HomeViewModel, private val fromIndex: Int, private val toIndex: Int) {
    suspend fun run() {
        // Uses the state snapshot passed in, not a fresh state read.
        val currentList: List<PublicationItem> = feedState.itemsOf(pageType)
        val switchRepo = repository.switchPublicationsUseCase
        withContext(Dispatchers.IO) {
            ReorderPublications(ArrayList(currentList.map { it.post }), fromIndex, toIndex, switchRepo)()
        }
    }
}
