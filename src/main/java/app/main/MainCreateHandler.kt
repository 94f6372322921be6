package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * The container's onCreate: starts the collectors that keep MainViewState in step with the
 * preferences and repositories, and the one-time check for the paywall on restart. Each runs in
 * viewModelScope on its own, so none waits for another. Every [kind] does the same.
 */
class MainCreateHandler(
    private val viewModel: MainViewModel,
    private val kind: Int,
) : suspend (SimpleSyntax<MainViewState, MainSideEffect>) -> Unit {

    override suspend fun invoke(syntax: SimpleSyntax<MainViewState, MainSideEffect>) {
        val scope = viewModel.viewModelScope
        scope.launch { PreferenceLoader(viewModel).run() }
        scope.launch { DataSyncCoroutine(viewModel).run() }
        scope.launch { flowCollectCoroutine(viewModel) }
        scope.launch { CombineDataLoader(viewModel).load() }
        scope.launch { viewModel.rateUs.isRateUsNeeded().collect(EventCollector(viewModel, 6)) }
        scope.launch { viewModel.collectCombinedState() }
        scope.launch { conditionalNavigateCoroutine(viewModel) }
    }
}
