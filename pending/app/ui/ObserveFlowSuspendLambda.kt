/*
 * Coroutine body that sends one FlagsValue, built from the primary and secondary flags, to the
 * ValueCollector it receives, then completes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import collect.ValueCollector
import components.Components
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class ObserveFlowSuspendLambda(
    val primary: Boolean,
    val secondary: Boolean,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    var collector: Any? = null

    /**
     * Copies both flags into a new instance and keeps the received value as its collector. invoke
     * casts p1 to ValueCollector first, so a value of another type throws before the body runs.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = ObserveFlowSuspendLambda(primary, secondary, completion as Continuation<Any?>)
        lambda.collector = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as ValueCollector, p2 as Continuation<*>) as ObserveFlowSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val current = label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val target = collector as ValueCollector
            val flags = FlagsValue(primary, secondary)
            // label becomes 1 before emitFlags. If the emit suspends, the resume only rethrows any
            // failure and returns Unit, without emitting again.
            label = 1
            if (Components.emitFlags(target, flags, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
