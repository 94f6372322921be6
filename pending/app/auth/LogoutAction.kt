package app.auth

import app.ui.dialog.l

class LogoutAction(val viewModel: InstagramLoginViewModel) : () -> Unit {

    override fun invoke() {
        // Always logs the login end as failed, then runs AuthStartEffectCollector.
        viewModel.logLoginUseCase.logInstagramLoginEnd(
            source = viewModel.source,
            isSucceeded = false
        )
        l.p(viewModel) { AuthStartEffectCollector(this) }
    }
}
