package app.invite

import analytics2.AnalyticsEvent2

class ShareReferralContinuation(
    private val viewModel: InviteViewModel,
) : suspend (StateSyntax) -> Unit {
    /**
     * The state is cast to InviteViewState, so this continuation only fits this screen's state.
     */
    override suspend fun invoke(syntax: StateSyntax) {
        val link = (syntax.state as InviteViewState).link
        // With no link, nothing is posted or tracked; only the error log records the tap.
        if (link == null) {
            ErrorLog.log("Share link is empty")
            return
        }
        ErrorLog.log("Share link $link")

        syntax.postSideEffect(InviteLink(link))

        viewModel.logReferralUseCase.tracker.track(
            AnalyticsEvent2("refferal_program_tap_share")
        )
    }
}
