package app.devoptions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.settings.IndexedFlow

/** Reads the first value mapped from the repository's data store. */
class LoadDataCoroutine(private val viewModel: DevOptionsViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val repository = viewModel.repository
        val data = repository.dataStore.data
        // first() suspends until the flow emits and throws NoSuchElementException if it completes
        // without emitting.
        return IndexedFlow(data, repository, 19).first()
    }
}
