/*
 * Holds the palette selection and the set of palettes that PaletteStateSyncContinuation and
 * ResetPaletteStateContinuation change. Its stateFlow combines them as in PaletteLogHolder but
 * runs the account check with false, so it becomes DISABLED whenever that check is false or null.
 */
package app.palette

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
class PaletteStateHolder(
    checkAnyPublicationExistsUseCase: AccountPostRepositories,
    val scope: CoroutineScope
) {
    /**
     * Starts empty, and both continuations replace it with a new empty set.
     */
    val palettes = MutableStateFlow<Set<String>>(setOf())
    val paletteState = MutableStateFlow(SelectionState.UNSELECTED)
    val stateFlow: Flow<SelectionState> = combine(
        checkAnyPublicationExistsUseCase.accountRepository.currentAccount
            .mapLatest { account -> checkAnyPublicationExistsUseCase(account, false) }
            .map { exists -> exists == true },
        paletteState
    ) { accountsExist, currentPaletteState ->
        SelectedStateFunction.selectionState(accountsExist, currentPaletteState)
    }
}
