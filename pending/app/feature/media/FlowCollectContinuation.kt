/*
 * Collects the flow built from resumeState with CollectorImpl(3, viewModel), suspending until
 * collection ends.
 */
package app.feature.media

import F.f_2
import F.x_2
import S.F_2
import app.invite.CollectorImpl
import app.ui.ReceiverDispatchFunction

class FlowCollectContinuation(
    val resumeState: x_2,
    val viewModel: ReceiverDispatchFunction) {
    suspend operator fun invoke(): Unit = F_2.L(f_2(resumeState, 6)).collect(CollectorImpl(3, viewModel))

}
