/*
 * Springs the drag offset from where the item was released back to zero, then clears targetIndex.
 */
package app.composer

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import kotlinx.coroutines.CoroutineScope

internal class ResetOffsetAnimation(
  private val dragState: DragState,
  private val startOffset: Float,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    with (dragState) {
      // Snaps first so the spring starts at the released position instead of the value left by the
      // previous animation.
      offsetAnimatable.snapTo(startOffset)
      offsetAnimatable.animateTo(
        targetValue = 0f,
        animationSpec = spring(
          stiffness = Spring.StiffnessMediumLow,
          visibilityThreshold = 1f,
        ),
      )
      targetIndex = null
    }
  }
}
