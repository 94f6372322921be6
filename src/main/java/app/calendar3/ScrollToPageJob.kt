/*
 * Suspending job that animates the given pager to the page fixed at construction, without using
 * the supplied scope.
 */
package app.calendar3

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToPageJob(private val pager: PagerState, private val page: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pager.animateScrollToPage(page)
    }
}
