package app.feature.media

import F.x_2

class ScrollToPageContinuation(
    val controller: x_2,
    val targetIndex: Int?) {
    /**
     * targetIndex must be set before invoking; a null throws NullPointerException here.
     */
    suspend operator fun invoke(): Unit = controller.t(targetIndex!!, 0f)

}
