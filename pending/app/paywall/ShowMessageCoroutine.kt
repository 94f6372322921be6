@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import app.ui.common.TextWrapper
import app.ui.compose2.NotificationBarData
import app.ui.dialog.DialogUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Posts a notification bar showing [message]. */
internal class ShowMessageCoroutine(
  private val message: TextWrapper,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
        Function2<xb.b_2, Continuation<Unit>, Any?> {
  private var scope: xb.b_2? = null

  private var label: Int = 0

  /**
   * message is passed into each new instance, so every invoke posts the text given at
   * construction.
   */
  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = ShowMessageCoroutine(message, completion as Continuation<Any?>)
    continuation.scope = `value` as xb.b_2
    return continuation
  }

  override fun invoke(p1: xb.b_2, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as ShowMessageCoroutine).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        result.getOrThrow()
        val syntax = scope as xb.b_2
        // Set before emitting, so a resume after suspension only rethrows a failure and does not
        // post the bar twice.
        label = 1
        if (DialogUtils.emitValue(syntax,
                NotificationBarState(NotificationBarData(message, true)), this) ==
            COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }
      // Reached only after emitValue suspended. It rethrows any failure from that emit.
      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
