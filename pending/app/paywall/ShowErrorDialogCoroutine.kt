@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import app.ui.common.TextWrapper
import app.ui.compose2.NotificationBarData
import app.ui.dialog.DialogUtils
import com.apps.bralerex.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Posts a notification bar saying the device can't make payments. */
internal class ShowErrorDialogCoroutine(completion: Continuation<Any?>?) :
  SuspendLambda(2, completion),
  Function2<xb.b_2, Continuation<Unit>, Any?> {
  private var scope: xb.b_2? = null

  private var label: Int = 0

  /**
   * invoke always goes through create, so every call starts on a fresh instance at label 0 with
   * its receiver in scope.
   */
  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = ShowErrorDialogCoroutine(completion as Continuation<Any?>)
    continuation.scope = `value` as xb.b_2
    return continuation
  }

  override fun invoke(p1: xb.b_2, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as ShowErrorDialogCoroutine).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        result.getOrThrow()
        val syntax = scope as xb.b_2
        // The notification bar is built fresh on each run. Only the string resource sets what it
        // says.
        val data: Any =
          NotificationBarState(NotificationBarData(TextWrapper(R.string.error_your_device_cant_make_payment, null), true,
              false))
        // Set before emitting, so a resume after suspension only rethrows a failure and does not
        // post the bar twice.
        label = 1
        if (DialogUtils.emitValue(syntax, data, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }
      1 -> result.getOrThrow()
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
