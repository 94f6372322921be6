/*
 * Shows a what's-new list as a bottom sheet, clearing isLoading, and puts the list into the state
 * before asking the sheet to open.
 */
package app.main

import app.whatsnew.WhatsNewList
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class WhatsNewDismissCoroutine(
    val viewModel: MainViewModel,
    val whatsNew: WhatsNewList
) {
    suspend operator fun invoke(syntax: SimpleSyntax<MainViewState, MainSideEffect>) {
        viewModel.isLoading = false
        syntax.reduce { state.copy(bottomDialogType = whatsNew) }
        syntax.postSideEffect(MainSideEffect.ShowBottomSheet)
    }
}
