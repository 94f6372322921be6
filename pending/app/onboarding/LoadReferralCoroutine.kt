package app.onboarding

import Ja.C0_2
import app.flow.collect.FlowCollectWrapper

suspend fun ReferralViewModel.loadReferralCoroutine() {
    val dataFlow = preferenceManager.dataFlow()
    // The preference flow is wrapped with a fixed 2. The lambda is bound to this view model.
    val collector = FlowCollectWrapper(dataFlow, 2)
    val lambda = ReferralLoadLambda(this, null)
    C0_2.k(collector, lambda)
}
