/*
 * Hands a LayoutLambda built from the state and view model to DialogUtils.collectWith through the
 * intent syntax.
 */
package app.cropper.ui

import app.coroutines.LayoutLambda
import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

class LoadCoroutine(
    private val uiState: GalleryState,
    private val viewModel: GalleryViewModel
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        DialogUtils.collectWith(syntax, LayoutLambda(uiState, 6, viewModel))
    }
}
