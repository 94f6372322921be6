@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import app.auth.AuthException
import app.paywall3.PaywallDependencies
import app.paywall3.RestoreSubscriptionCoroutine
import app.result.Failure
import app.ui.dialog.DialogUtils
import com.apps.bralerex.data.ResultWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Restores purchases off the main thread, reporting an [AuthException] and then resetting the state. */
internal class RestorePurchasesCoroutine(private val viewModel: PaywallViewModel, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Ga.G_2, Continuation<Unit>, Any?> {
  private var label: Int = 0
  /**
   * value is ignored because the body never reads it. Only viewModel is carried into the fresh
   * instance.
   */
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    return RestorePurchasesCoroutine(viewModel, completion as Continuation<Any?>)
  }

  override fun invoke(p1: Ga.G_2, p2: Continuation<Unit>): Any? {
    return (create(p1, p2) as RestorePurchasesCoroutine).invokeSuspend(Result.success(Unit))
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    var outcome: Any?
    val viewModel = this.viewModel
    when (label) {
      0 -> {
        result.getOrThrow()
        val useCase: PaywallDependencies = viewModel.restoreSubscriptionUseCase
        // Set before the call, so a resume takes branch 1 and reads the restore outcome from
        // result rather than restoring twice.
        label = 1
        outcome = Ga.I_2.G(this, Ga.Q_2.a, RestoreSubscriptionCoroutine(useCase, null))
        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
      }
      1 -> {
        outcome = result.getOrThrow()
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    val wrapper = outcome as ResultWrapper
    // Only a Failure caused by an AuthException shows the error bar. Successes and other failures
    // go straight to the reset.
    if (wrapper is Failure && wrapper.exception is AuthException) {
      DialogUtils.launchTransform(viewModel, ShowErrorDialogCoroutine(null))
    }
    // The reset is launched on every outcome, after the error bar when there is one.
    DialogUtils.launchTransform(viewModel, ResetStateCoroutine(null))
    return Unit
  }
}
