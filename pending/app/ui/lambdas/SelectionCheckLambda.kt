package app.ui.lambdas

import kotlin.jvm.internal.Lambda

/**
 * Case 0 returns the scroll position. Any other index reports whether the end of the list is
 * visible.
 */
class SelectionCheckLambda(
    val owner: ComposeNode,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> owner.scrollPosition.current()
        else -> {
            // True when the last visible item is the last item of the list
            val saver = owner
            val lastItem = saver.layoutInfo().visibleItems().lastOrNull() as ItemInfo?
            if (lastItem == null) {
                // No visible items counts as not at the end.
                false
            } else {
                val total = saver.layoutInfo().totalItemsCount()
                // Index is zero-based, so the last item is at total minus one.
                lastItem.index == total - 1
            }
        }
    }
}
