@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import android.app.Activity
import app.paywall3.PaywallDependencies
import app.paywall3.PurchaseProductCoroutine
import app.result.Failure
import app.result.Success
import app.ui.common.TextWrapper
import app.ui.dialog.DialogUtils
import com.adapty.models.AdaptyPaywallProduct
import com.apps.bralerex.R
import com.apps.bralerex.data.ResultWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/** Purchases [plan] off the main thread and updates the paywall with the outcome. */
internal class PurchaseFlowCoroutine(
  private val viewModel: PaywallViewModel,
  private val activity: Activity,
  private val plan: SubscriptionProduct,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Ga.G_2, Continuation<Unit>, Any?> {
  private var label: Int = 0

  /**
   * value is ignored because the body never reads it. Only viewModel, activity and plan are
   * carried into the fresh instance.
   */
  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> =
      PurchaseFlowCoroutine(viewModel, activity, plan, completion as Continuation<Any?>)

  override fun invoke(p1: Ga.G_2, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as PurchaseFlowCoroutine).invokeSuspend(Result.success(Unit))

  override fun invokeSuspend(result: Result<Any?>): Any? {
    val viewModel = this.viewModel
    when (label) {
      0 -> {
        result.getOrThrow()
        val useCase: PaywallDependencies = viewModel.purchasePaywallProductUseCase
        val product: AdaptyPaywallProduct = plan.adaptyProduct
        // Set before the call, so a resumed run takes branch 1 and reads the purchase outcome from
        // result instead of purchasing twice.
        label = 1
        val outcome = Ga.I_2.G(this, Ga.Q_2.a, PurchaseProductCoroutine(useCase, activity, product, null))
        if (outcome === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        outcome
      }
      // On resume, getOrThrow yields the ResultWrapper that branch 0 would have returned directly.
      1 -> {
        result.getOrThrow()
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }.let { outcome ->
      val wrapper = outcome as ResultWrapper
      if (wrapper is Success) {
        DialogUtils.launchTransform(viewModel, ProductSelectedCoroutine(null))
      }
      if (wrapper is Failure) {
        val exception: Throwable = wrapper.exception
        // A null exception message is logged as an empty string.
        Db.b_2.a.l(exception.message ?: "")
        val text: TextWrapper =
            TextWrapper(R.string.something_went_wrong, null)
        // Neither launch suspends this coroutine. The state reducer is launched before the message
        // is posted.
        DialogUtils.launchTransform(viewModel, ShowLoadingCoroutine(null))
        DialogUtils.launchTransform(viewModel, ShowMessageCoroutine(text, null))
      }
    }
    return Unit
  }
}
