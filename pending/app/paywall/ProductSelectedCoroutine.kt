@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import app.ui.dialog.DialogUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Posts the [LayoutDirection.Ltr] effect once a purchase has succeeded. */
internal class ProductSelectedCoroutine(completion: Continuation<Any?>?) :
  SuspendLambda(2, completion),
  Function2<xb.b_2, Continuation<Unit>, Any?> {
  private var scope: xb.b_2? = null

  private var label: Int = 0

  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = ProductSelectedCoroutine(completion as Continuation<Any?>)
    continuation.scope = `value` as xb.b_2
    return continuation
  }

  override fun invoke(p1: xb.b_2, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as ProductSelectedCoroutine).invokeSuspend(Result.success(Unit))

  /**
   * label is the resume point: 0 runs the body, 1 is re-entry after emitValue suspended, and any
   * other value means resume arrived before invoke.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        result.getOrThrow()
        val scope = this.scope as xb.b_2
        // label moves to 1 before the call, so a resume after suspension lands in branch 1 and
        // does not emit Ltr a second time.
        label = 1
        if (DialogUtils.emitValue(scope, LayoutDirection.Ltr, this) ==
            COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }
      // Only rethrows a failure from the suspended emit; nothing else is left to do.
      1 -> {
        result.getOrThrow()
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
