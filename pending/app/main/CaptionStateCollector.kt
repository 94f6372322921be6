/*
 * Runs as a two-argument suspend lambda on the view model. It combines the UI states of the
 * account list, account switch and logout use cases through StateCombiner, then collects the
 * result with a StateCollector bound to the same model. invoke builds a fresh instance through
 * create and starts invokeSuspend, where label tells the first run apart from a resume.
 */
package app.main

import com.google.android.gms.internal.play_billing.D_2
import kotlin.coroutines.jvm.internal.SuspendLambda
import flows.FlowCombiners
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class CaptionStateCollector(
    @JvmField val viewModel: MainViewModel,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return CaptionStateCollector(viewModel, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as CaptionStateCollector).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            D_2.J(result)
        } else {
            D_2.J(result)
            val model = viewModel
            val flow = FlowCombiners.combine(
                model.getInstagramAccountListUseCase.getUiState(),
                model.switchAccountUseCase.uiState,
                model.logoutCurrentAccountUseCase.uiState,
                StateCombiner(4, null),
            )
            val collector = StateCollector(model, 4)
            // Set before collect so that a resume after suspension takes the label 1 branch and
            // returns Unit instead of collecting a second time.
            label = 1
            if (flow.collect(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
