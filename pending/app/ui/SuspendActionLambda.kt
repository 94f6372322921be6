/*
 * Emits one InitialEmission value into a ValueCollector as a suspendable block. Each invoke builds
 * a fresh instance through create, stores the collector in it and then runs invokeSuspend, which
 * emits and then returns Unit.
 */
package app.ui

import app.ui.dialog.DialogUtils
import com.google.android.gms.internal.play_billing.D_2
import coroutine.SuspendBlock
import flow.ValueCollector
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendActionLambda(
    arity: Int,
    completion: Continuation<Any?>?
) : SuspendBlock(arity, completion), Function2<Any?, Any?, Any?> {
    /**
     * Label 0 emits and moves to 1, so resuming after a suspended emit just checks the result and
     * finishes. Any other label throws IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var collector: Any? = null

    override fun create(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        val f = SuspendActionLambda(2, completion)
        f.collector = value
        return f
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as ValueCollector, p2 as Continuation<Any?>?) as SuspendActionLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label == 0) {
            D_2.J(result)
            val collector = collector as ValueCollector
            val value = InitialEmission
            label = 1
            if (DialogUtils.emit(collector, value, this) === suspended) return suspended
        } else if (label == 1) {
            D_2.J(result)
        } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        return Unit
    }
}
