package app.auth

import app.ui.dialog.l
import app.result.Failure
import app.result.Success

suspend fun InstagramProfileFetcher(
    viewModel: InstagramLoginViewModel,
    url: String
) {
    // On Failure nothing happens: no navigation and no login end event.
    when (val response = viewModel.loadAccessTokenUseCase.connectInstagram(
        redirectUrl = url
    )) {
        is Success -> {
            // Navigation is requested before the success event is logged.
            l.p(viewModel) { AuthStartEffectObserver(this) }

            viewModel.logLoginUseCase.logInstagramLoginEnd(
                source = viewModel.source,
                isSucceeded = true
            )

            Success(Unit)
        }

        is Failure -> Unit
    }
}
