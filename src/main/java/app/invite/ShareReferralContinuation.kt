/*
 * Runs inside an Orbit intent when share is tapped. With no link in state it logs and stops;
 * otherwise it logs the link, posts it to the screen as an InviteLink side effect, and then sends
 * the share-tap analytics event.
 */
package app.invite

import app.analytics.events.AnalyticsEvent2
import logging.ErrorLog
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class ShareReferralContinuation(
    private val viewModel: InviteViewModel,
) : suspend (SimpleSyntax<InviteViewState, InviteLink>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<InviteViewState, InviteLink>) {
        val link = syntax.state.link
        if (link == null) {
            ErrorLog.logger.log("Share link is empty")
            return
        }
        ErrorLog.logger.log("Share link $link")

        syntax.postSideEffect(InviteLink(link))

        viewModel.logReferralUseCase.analyticsSender.sendEvent(
            AnalyticsEvent2("refferal_program_tap_share")
        )
    }
}
