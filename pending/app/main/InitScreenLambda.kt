/*
 * Function object whose variant selects its job: 0 starts the main view model's background
 * collectors, and any other value returns a new MainViewState. Variant 0 launches six coroutines
 * in viewModelScope. Each gets a flow from the view model and collects it into a collector built
 * around that same view model, so all six run side by side until the scope is cancelled.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class InitScreenLambda(
    private val viewModel: MainViewModel,
    private val variant: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg1: Any?): Any? {
        return when (variant) {
            0 -> {
                val viewModel = this.viewModel
                // Each launch returns at once, so the collections start without waiting on one
                // another, and a flow that never completes does not hold up the later launches.
                viewModel.viewModelScope.launch {
                    val useCase = viewModel.getSelectableItemUseCase
                    val flow = useCase()
                    val selectableItemCollector = SelectableItem(viewModel)
                    selectableItemCollector.collectLatest(viewModel, flow)
                }
                viewModel.viewModelScope.launch {
                    val flow2 = viewModel.displayMode
                    val displayModelCollector = FlowCollectCoroutine(viewModel)
                    flow2.collect(displayModelCollector)
                }
                viewModel.viewModelScope.launch {
                    val flow3 = viewModel.navigateToSectionWithWorkspaceUseCase()
                    val firstSectionCollector = ConditionalNavigateCoroutine(viewModel)
                    flow3.collect(firstSectionCollector)
                }
                viewModel.viewModelScope.launch {
                    val flow4 = viewModel.getViewSectionUseCase()
                    val initialSectionCollector = StateCollector(viewModel)
                    flow4.collect(initialSectionCollector)
                }
                viewModel.viewModelScope.launch {
                    val flow5 = viewModel.preferenceStateUseCase()
                    val initialProjectIdCollector = PreferenceLoader(viewModel)
                    flow5.collect(initialProjectIdCollector)
                }
                viewModel.viewModelScope.launch {
                    val flow6 = viewModel.userSyncDataUseCase()
                    val userSyncCollector = DataSyncCoroutine(viewModel)
                    flow6.collect(userSyncCollector)
                }
                // Variant 0 yields Unit, and the launched coroutines keep running after invoke
                // returns.
                return Unit
            }

            else -> {
                // An argument of another type makes this cast, or the MainViewState cast below,
                // throw ClassCastException.
                val initial = arg1 as xb.a_2<*>
                // Toggles the flag relative to the container's current state
                val initial2 = (initial.a as MainViewState).copy(
                    showTemplatesPhotos = !(viewModel.container.b().value as MainViewState).showTemplatesPhotos
                )
                return initial2
            }
        }
    }
}
