package app.devoptions

import kotlinx.coroutines.CoroutineScope

/** Loads the last shown "Whats new" value from the view model's repository. */
class LoadStateCoroutine(private val viewModel: DevOptionsViewModel) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope is unused; the result is typed Any?, so callers must cast it.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.repository
                .getWhatsNewShown()
    }
}
