/*
 * Suspending job that animates the given pager to page 1 when invoked, without using the supplied
 * scope.
 */
package app.calendar3

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class ScrollToFirstPageJob(private val pager: PagerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pager.animateScrollToPage(1)
    }
}
