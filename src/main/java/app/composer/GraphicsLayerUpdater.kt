/*
 * Sets a layer's horizontal translation: kind 0 follows the live drag offset, and any other kind
 * follows the spring-back animation value.
 */
package app.composer

import androidx.compose.ui.graphics.GraphicsLayerScope

internal class GraphicsLayerUpdater(
  private val dragState: DragState,
  private val kind: Int,
) {
  operator fun invoke(layer: GraphicsLayerScope) {
    when (kind) {
      0 -> {
        layer.translationX = dragState.computeOffset()
      }
      else -> {
        layer.translationX = dragState.offsetAnimatable.value
      }
    }
  }
}
