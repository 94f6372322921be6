package app.main

import Ja.C0_2
import Ja.t0_2
import Ka.c_2
import app.invite.InviteHandler
import referral.ReferralInviteEmitter
import app.ui.FlowSuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow whose collection is chosen by [mode]: forwarding [upstream] through a wrapping
 * collector, handling or retrying upstream failures with [handler], or combining an
 * array of flows with [handler] as the transform.
 */
class AlbumLoadResult(
  val upstream: Any,
  val mode: Int,
  val handler: Any?,
) : Flow<Any?> {
  @Suppress("UNCHECKED_CAST")
  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Each mode casts upstream and handler to its own type, so a mismatch throws
    // ClassCastException at collect time.
    when (mode) {
      // Modes 0, 6, 8, 9, 10 and the else branch differ only in the RatingFlowCollector tag.
      0 -> (upstream as Flow<Any?>).collect(
        RatingFlowCollector(collector, 1, handler),
      )
      1 -> {
        // An upstream failure goes to the handler instead of being thrown
        val failure = C0_2.i(upstream as Flow<Any?>, collector)
        // A null failure means upstream completed normally, so the handler is skipped.
        if (failure != null) {
          (handler as suspend FlowCollector<Any?>.(Throwable) -> Unit)(collector, failure)
        }
      }
      2 -> {
        // Re-collects upstream while the handler accepts the failure for the current attempt
        var attempt = 0L
        while (true) {
          val failure = C0_2.i(upstream as Flow<Any?>, collector) ?: break

          val resume = (handler as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)(
            collector,
            failure,
            attempt,
          )
          // Rethrows the failure unchanged when declined; the first failure gets attempt 0, the
          // next 1.
          if (!resume) throw failure

          attempt++
        }
      }
      // Modes 3 to 5 need an array of flows and vary only the FlowSuspendLambda tag.
      3 -> c_2.a(collector, t0_2.a, FlowSuspendLambda(2, null, handler), upstream as Array<Flow<Any?>>)
      4 -> c_2.a(collector, t0_2.a, FlowSuspendLambda(3, null, handler), upstream as Array<Flow<Any?>>)
      5 -> c_2.a(collector, t0_2.a, FlowSuspendLambda(4, null, handler), upstream as Array<Flow<Any?>>)
      6 -> (upstream as Flow<Any?>).collect(
        RatingFlowCollector(collector, 10, handler),
      )
      7 -> (upstream as Flow<Any?>).collect(
        ReferralInviteEmitter(collector, handler as InviteHandler),
      )
      8 -> (upstream as Flow<Any?>).collect(
        RatingFlowCollector(collector, 12, handler),
      )
      9 -> (upstream as Flow<Any?>).collect(
        RatingFlowCollector(collector, 13, handler),
      )
      10 -> (upstream as Flow<Any?>).collect(
        RatingFlowCollector(collector, 14, handler),
      )
      else -> (upstream as Flow<Any?>).collect(
        RatingFlowCollector(collector, 15, handler),
      )
    }
  }
}
