/*
 * When invoked, it logs an unsuccessful login end for the view model's source and then posts
 * NavigateBack.
 */
package app.auth


class LogoutAction(val viewModel: InstagramLoginViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.logLoginUseCase.logInstagramLoginEnd(
            source = viewModel.source,
            isSuccess = false
        )
        viewModel.intent { AuthStartEffectCollector(this) }
    }
}
