/*
 * Emits one ScreenActionRef, built from the view model's kind, into the given flow collector.
 */
package app.composer

import app.util.emitAction
import kotlinx.coroutines.flow.FlowCollector

internal class CollectFlowCoroutine(
  private val viewModel: PublicationEditViewModel,
) {
  suspend fun collect(collector: FlowCollector<Any>) {
    collector.emitAction(
      ScreenActionRef(viewModel.kind),
    )
  }
}
