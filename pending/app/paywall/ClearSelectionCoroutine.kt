@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import app.ui.dialog.DialogUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Applies [StateReducer.setError] to the paywall state. */
internal class ClearSelectionCoroutine(completion: Continuation<Any?>?) :
  SuspendLambda(2, completion),
    Function2<xb.b_2, Continuation<Unit>, Any?> {
  private var scope: xb.b_2? = null

  private var label: Int = 0

  /**
   * invoke always goes through create, so each call runs on a fresh instance with label 0 and its
   * own receiver in scope.
   */
  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = ClearSelectionCoroutine(completion as Continuation<Any?>)
    continuation.scope = `value` as xb.b_2
    return continuation
  }

  override fun invoke(p1: xb.b_2, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as ClearSelectionCoroutine).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        result.getOrThrow()
        val syntax = scope as xb.b_2
        // label moves to 1 before collectWith, so a resumed call only rethrows a failure instead
        // of applying setError again.
        label = 1
        if (DialogUtils.collectWith(syntax, StateReducer.setError, this) ==
            COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }
      // Reached only after collectWith suspended. It rethrows any failure from that call.
      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
