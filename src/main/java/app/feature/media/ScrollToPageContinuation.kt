/*
 * Scrolls the pager to targetIndex with zero offset. A null targetIndex throws
 * NullPointerException.
 */
package app.feature.media

import androidx.compose.foundation.pager.PagerState

class ScrollToPageContinuation(
    val controller: PagerState,
    val targetIndex: Int?) {
    suspend operator fun invoke(): Unit = controller.scrollToPage(targetIndex!!, 0f)

}
