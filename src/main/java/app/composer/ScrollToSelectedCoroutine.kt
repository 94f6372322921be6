/*
 * Scrolls the list to center the externally selected index. It borrows DragState.selectedIndex to
 * look up the item and clears it again when no drag is active.
 */
package app.composer

import androidx.compose.runtime.State

internal class ScrollToSelectedCoroutine(
  private val selectedIndex: State<Int?>,
  private val dragState: DragState,
) {
  suspend operator fun invoke() {
    val dragIndex = selectedIndex.value ?: return
    dragState.selectedIndex = dragIndex

    val item = dragState.findItemAtIndex()
    if (item != null) {
      val state = dragState.state
      // A negative offset of half the spare width centers the item: a 1000px viewport and a 200px
      // item give -400.
      state.scrollToItem(
        index = dragIndex,
        scrollOffset = (state.layoutInfo.viewportSize.width - item.size) / 2 * -1,
      )
    }

    if (dragState.dragCount == 0) {
      dragState.selectedIndex = null
    }
  }
}
