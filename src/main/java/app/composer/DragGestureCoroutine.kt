/*
 * Runs long-press drag detection on a pointer scope and feeds the results into DragState. The
 * press selects the visible item whose span contains the pointer's x, each drag adds its
 * horizontal movement to offset, and both end and cancel finish the drag.
 */
package app.composer

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.ui.input.pointer.PointerInputScope

internal class DragGestureCoroutine(
  private val nestedScroll: () -> Unit,
  private val dragState: DragState,
) {
  suspend operator fun invoke(scope: PointerInputScope) {
    scope.detectDragGesturesAfterLongPress(
      onDragStart = { offset ->
        dragState.state.layoutInfo.visibleItemsInfo
          .firstOrNull { item -> offset.x.toInt() in item.offset..(item.offset + item.size) }
          ?.also { item ->
            nestedScroll()
            dragState.dragCount++
            dragState.selectedIndex = item.index
            // initialOffset records where the item sat at press time, so computeOffset can remove
            // any later layout shift.
            dragState.initialOffset = item.offset
          }
      },
      onDragEnd = DragEndAction(dragState, 0)::invoke,
      onDragCancel = DragEndAction(dragState, 1)::invoke,
      onDrag = { change, dragAmount ->
        change.consume()
        dragState.offset += dragAmount.x
      },
    )
  }
}
