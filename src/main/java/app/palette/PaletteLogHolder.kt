/*
 * Holds the palette selection that LogPaletteChangeContinuation toggles and exposes stateFlow,
 * which is DISABLED whenever the account check fails and otherwise the stored selection. mapLatest
 * reruns the check for each emitted account and cancels a check still running when the account
 * changes; a null result counts as false.
 */
package app.palette

import analytics2.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import account.sync.AccountPostRepositories
import app.whatsnew.SelectionState

@OptIn(ExperimentalCoroutinesApi::class)
class PaletteLogHolder(
    checkAnyPublicationExistsUseCase: AccountPostRepositories,
    val logPaletteUseCase: AnalyticsEvents,
    val scope: CoroutineScope
) {
    val paletteState = MutableStateFlow(SelectionState.UNSELECTED)
    /**
     * Emits nothing until the account flow has produced a value and its first check has finished.
     */
    val stateFlow: Flow<SelectionState> = combine(
        checkAnyPublicationExistsUseCase.accountRepository.currentAccount
            .mapLatest { account -> checkAnyPublicationExistsUseCase(account, true) }
            .map { exists -> exists == true },
        paletteState
    ) { accountsExist, currentPaletteState ->
        SelectedStateFunction.selectionState(accountsExist, currentPaletteState)
    }
}
