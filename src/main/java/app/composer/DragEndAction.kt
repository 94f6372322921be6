/*
 * Callable wrapper that ends the current drag on the shared DragState when invoked.
 */
package app.composer

internal class DragEndAction(
  private val dragState: DragState,
  private val kind: Int,
) {
  operator fun invoke() {
    dragState.endDrag()
  }
}
