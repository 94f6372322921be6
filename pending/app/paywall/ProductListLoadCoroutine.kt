@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.paywall

import app.layout.MultiCaseLambda
import app.ui.dialog.DialogUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

/** Marks the product with [selectedId] as selected and stores the updated product list. */
internal class ProductListLoadCoroutine(
  private val selectedId: String,
  completion: Continuation<Any?>?,
) : SuspendLambda(2, completion),
    Function2<xb.b_2, Continuation<Unit>, Any?> {
  private var scope: xb.b_2? = null

  private var label: Int = 0

  override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
    val continuation = ProductListLoadCoroutine(selectedId, completion as Continuation<Any?>)
    continuation.scope = `value` as xb.b_2
    return continuation
  }

  override fun invoke(p1: xb.b_2, p2: Continuation<Unit>): Any? =
      (create(p1, p2) as ProductListLoadCoroutine).invokeSuspend(Result.success(Unit))

  /**
   * Resume points: 0 checks the selection, 1 follows the Rtl emit, and 2 follows the reducer and
   * ends.
   */
  override fun invokeSuspend(result: Result<Any?>): Any? {
    val selectedId = this.selectedId
    when (label) {
      0 -> {
        result.getOrThrow()
        val syntax = scope as xb.b_2
        // Rtl is emitted only when the chosen product differs from the current selection. Picking
        // the same product again goes straight to rebuilding the list.
        if ((syntax.a() as SubscriptionViewState).selectedProduct?.productId != selectedId) {
          // scope is stored before suspending so branch 1 can read it back after the resume.
          scope = syntax
          label = 1
          if (DialogUtils.emitValue(syntax,
                  LayoutDirection.Rtl, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED else syntax
        } else syntax
      }
      1 -> {
        val syntax = scope as xb.b_2
        result.getOrThrow()
        syntax
      }
      2 -> {
        result.getOrThrow()
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }.let { syntax ->
      val newTrialCount: Ref.ObjectRef<Int?> = Ref.ObjectRef<Int?>()
      val newSelectedPlan: Ref.ObjectRef<SubscriptionProduct?> = Ref.ObjectRef<SubscriptionProduct?>()
      val products = (syntax.a() as SubscriptionViewState).products
      val updatedProducts = ArrayList<SubscriptionProduct>(products.size)
      // Every product is copied with isSelected recomputed, so the previous selection is cleared.
      // With duplicate ids, all matches are marked and the last one sets the plan and trial count.
      for (product in products) {
        val isSelected = product.productId == selectedId
        if (isSelected) {
          newSelectedPlan.element = product
          newTrialCount.element = product.trialInDays
        }
        updatedProducts.add(
          SubscriptionProduct(product.productId, product.adaptyProduct,
            isSelected, product.titleId, product.planPrice, product.comparingPlanPrice, product.originalPrice, product.comparingPriceAmount, product.currencyCode, product.discountPercent, product.explanationId, product.trialInDays))
      }
      val reducer = MultiCaseLambda(newSelectedPlan, updatedProducts, newTrialCount, 14)
      // scope is cleared before the last suspension because branch 2 no longer reads it.
      scope = null
      label = 2
      if (DialogUtils.collectWith(syntax, reducer, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    }
    return Unit
  }
}
