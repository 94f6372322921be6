package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/** Объединяет пагинацию, состояние выбора и палитру и передаёт результат во ViewModel */
private suspend fun CoroutineScope.stateSyncCoroutine(
    owner: HomeViewModel
) = combine(
    owner.pagination.h,
    owner.mainMultiselect.stateFlow,
    owner.mainMultiselect.selectedIds,
    owner.mainPalette.stateFlow,
    transform = { data, selectedAccounts, selectedAccountIds, palette ->
        HomeViewModel.Action.SyncState(
            data = data,
            selectedAccounts = selectedAccounts,
            selectedAccountIds = selectedAccountIds,
            palette = palette,
        )
    }
)
    .collectLatest(
        action = MediaAction(owner)
    )
