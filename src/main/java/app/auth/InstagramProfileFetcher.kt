/*
 * Exchanges the redirect URL through the connector. On success it posts NavigateBack and logs a
 * successful login end, and on failure nothing is posted or logged.
 */
package app.auth

import app.result.Failure
import app.result.Success

suspend fun InstagramProfileFetcher(
    viewModel: InstagramLoginViewModel,
    url: String
) {
    when (val response = viewModel.loadAccessTokenUseCase.connectInstagram(
        redirectUrl = url
    )) {
        is Success -> {
            viewModel.intent { AuthStartEffectObserver(this) }

            viewModel.logLoginUseCase.logInstagramLoginEnd(
                source = viewModel.source,
                isSuccess = true
            )

            // This Success value is discarded, and the function returns Unit.
            Success(Unit)
        }

        is Failure -> Unit
    }
}
