/*
 * Chooses the effect that ends the gallery flow and emits it. Outside editing it emits a close
 * effect for the view model's origin. When editing, it marks the plan edited and applies the draft
 * key to any stored draft before emitting a plan-saved effect.
 */
package app.cropper.ui

import app.mvi.IntentSyntax
import app.ui.dialog.DialogUtils

class DelayedUpdateCoroutine(
    private val viewModel: GalleryViewModel,
    private val planId: Long?,
    private val uiState: GalleryState
) : suspend (IntentSyntax) -> Unit {

    override suspend fun invoke(syntax: IntentSyntax) {
        val effect: GalleryEffect
        if (!viewModel.isEditing) {
            effect = CloseEffect(viewModel.origin)
        } else {
            // On this path both planId and draftKey must be set, since the !! throws on null.
            val id = planId!!
            viewModel.planRepository.markEdited(id)
            val key = viewModel.draftKey!!
            // Applies the key to the stored draft, if there is one
            val store = viewModel.draftRepository.store
            val record = store.current()
            if (record != null) {
                record.update(key)
                store.save(record)
            }
            effect = PlanSavedEffect(id, uiState.postType)
        }
        DialogUtils.emitValue(syntax, effect)
    }
}
