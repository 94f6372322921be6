/*
 * Holds the state of a horizontal drag over a LazyList: the selected item, how far the pointer has
 * moved, and an Animatable that springs the item back after release. Gesture code writes these
 * fields, GraphicsLayerUpdater reads them, and endDrag resets them.
 */
package app.composer

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DragState(
  val state: LazyListState,
  val scope: CoroutineScope,
  val onMove: (Int, Int) -> Unit,
  val onDragEnd: () -> Unit,
) {
  /**
   * Counts active drags: the gesture start increments it and endDrag decrements it, and
   * ScrollToSelectedCoroutine only clears the selection when it is zero.
   */
  var dragCount: Int = 0
  var selectedIndex by mutableStateOf<Int?>(null)
  var offset by mutableStateOf(0f)
  var initialOffset by mutableStateOf(0)
  var targetIndex by mutableStateOf<Int?>(null)

  val offsetAnimatable = Animatable(0f)
  var autoScrollJob: Job? = null

  fun computeOffset(): Float {
    val currentItem = findItemAtIndex()
    return if (currentItem != null) {
      // Example: with a 60px drag, an item that started at 100 and now sits at 130 is drawn 60 +
      // 100 - 130 = 30 from its slot.
      offset + initialOffset - currentItem.offset
    } else {
      0f
    }
  }

  fun endDrag() {
    val currentIndex = selectedIndex
    if (currentIndex != null) {
      dragCount--
      targetIndex = currentIndex
      // Reads the offset before the reset below clears offset and selectedIndex, which would make
      // computeOffset return 0.
      val startOffset = computeOffset()
      scope.launch { ResetOffsetAnimation(this@DragState, startOffset)(this) }
      onDragEnd.invoke()
    }

    offset = 0f
    selectedIndex = null
    initialOffset = 0
  }

  fun findItemAtIndex(): LazyListItemInfo? {
    return state.layoutInfo.visibleItemsInfo.firstOrNull { item ->
      item.index == selectedIndex
    }
  }
}
