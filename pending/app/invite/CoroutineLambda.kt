/*
 * Collects a flow with collectLatest and hands its values to a TextCollector built with the stored
 * tag. invoke creates a fresh instance that holds the flow, then runs invokeSuspend, whose label
 * moves from 0 to 1 around its single suspension point.
 */
package app.invite

import app.flow.TextCollector
import app.streams.FlowSource
import app.ui.lambda.FlowUtils
import com.google.android.gms.internal.play_billing.D_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

public class CoroutineLambda(
    @JvmField val tag: String?,
    completion: Continuation<Any?>?,
) :
    SuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    @JvmField var label: Int = 0
    @JvmField var collector: Any? = null

    /**
     * Each call builds a new instance, so label and collector belong to one run; value is the flow
     * to collect.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = CoroutineLambda(tag, completion as Continuation<Any?>)
        lambda.collector = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a FlowSource and p2 the continuation; the first step runs with Unit as its
        // result.
        return (create(p1 as FlowSource, p2 as Continuation<*>) as CoroutineLambda).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        return when (label) {
            0 -> {
                D_2.J(result)
                val flow = collector as FlowSource
                val block =
                    TextCollector(tag, 1)
                // label is set to 1 before collectLatest, so a resume after suspension enters
                // branch 1 and finishes with Unit. If the call does not suspend, the result is
                // Unit right away.
                label = 1
                if (FlowUtils.collectLatest(
                        flow,
                        block,
                        this,
                    ) !==
                    suspended
                ) Unit
                else return suspended
            }

            1 -> {
                D_2.J(result)
                Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
