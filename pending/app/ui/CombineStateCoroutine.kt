package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/** Объединяет публикации, премиум-статус и состояние выбора и передаёт результат во ViewModel */
private suspend fun CoroutineScope.combineStateCoroutine(
    owner: HomeViewModel
) = combine(
    owner.accountPostsFlowUseCase(null, false),
    owner.premiumStatusUseCase.repository.isPremium,
    owner.mainMultiselect.stateFlow,
    owner.mainMultiselect.selectedIds,
    owner.mainPalette.stateFlow,
    transform = PostSelectionMapper2()::invoke
)
    .collectLatest(
        action = ClearStateAction(owner)
    )
