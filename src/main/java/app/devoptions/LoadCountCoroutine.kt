package app.devoptions

import kotlinx.coroutines.CoroutineScope

/** Loads the paywall restarts count as text. */
class LoadCountCoroutine(private val viewModel: DevOptionsViewModel) : suspend (CoroutineScope) -> String {
    /**
     * The count is returned as text, so a count of 3 becomes "3".
     */
    override suspend fun invoke(scope: CoroutineScope): String {
        return viewModel.repository.getRestartsCount()
                .toString()
    }
}
