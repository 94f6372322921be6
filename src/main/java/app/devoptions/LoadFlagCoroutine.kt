package app.devoptions

import kotlinx.coroutines.CoroutineScope

/** Loads the premium flag from the view model's repository. */
class LoadFlagCoroutine(private val viewModel: DevOptionsViewModel) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope is unused; callers must cast the returned Any? to read the flag.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.repository
                .isPremium()
    }
}
