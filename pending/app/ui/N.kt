/*
 * Coroutine body that wires several of MainViewModel's data sources into one collection. On its
 * first step it maps the preferences store values, maps the account client's status twice and
 * takes the billing client's purchases. It also wraps the settings DataStore data, combines the
 * last three with a CombineTransform over the dependencies, then combines that result with the
 * preference flow. Each merged value goes to a StateCollector for the view model. The label field
 * records whether the body has already started.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import account.AccountSource
import billing.BillingSource
import combine.CombineTransform
import flows.FlowOps
import flows.NullArrayFactory
import flows.ValueFlow
import flowsupport.CombineSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import mapping.FlowMapper
import prefs.PreferenceFlow
import screen.FlowTransform
import settings.SettingsRepository
import tasks.WorkScope

class CombineFlowsSuspendLambda(
    val source: MainViewModel,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    /**
     * The value argument is ignored. Each call builds a fresh instance with the same source,
     * starting at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CombineFlowsSuspendLambda(source, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as WorkScope, p2 as Continuation<*>) as CombineFlowsSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val current = label
        // Label 1 means the body is resuming after combineInternal suspended, and getOrThrow
        // rethrows any failure carried in result. Any other nonzero label throws.
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val owner = source
            val preferenceValues = owner.preferences.store.values
            val preferenceFlow = FlowMapper(preferenceValues, 15)
            val dependencies = owner.dependencies
            val accountStatus = (dependencies.accountSource as AccountSource).client.status
            val accountFlow = FlowMapper(accountStatus, 15)
            val mappedAccountFlow = FlowMapper(accountFlow, 21)
            val purchases = (dependencies.billingSource as BillingSource).client.purchases
            val repository = dependencies.settingsRepository as SettingsRepository
            val store = repository.store
            val data = store.dataStore.data
            val settingsFlow = PreferenceFlow(data, store, 17)
            val combined = FlowOps.combine(
                mappedAccountFlow,
                purchases,
                FlowTransform(settingsFlow, 10, repository),
                CombineTransform(dependencies, null),
            )
            val merge = MergeLambda(3, 0, null)
            val collector = StateCollector(owner, 0)
            // label is set to 1 before the suspending call, so a later resume enters the label 1
            // branch instead of building the flows again.
            label = 1
            val flows = arrayOf<ValueFlow>(preferenceFlow, combined)
            val combineResult = CombineSupport.combineInternal(collector, this, NullArrayFactory.instance, CombineStep(merge, null, 5), flows)
            // The check reduces to whether combineResult is COROUTINE_SUSPENDED. Any other result
            // ends the body with Unit.
            if ((if (combineResult !== suspended) Unit else combineResult) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
