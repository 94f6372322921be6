/*
 * Saves the cover for the session, preferring a file picked from the gallery over the current
 * frame, then clears temporary files and signals that the cover is saved.
 */
package app.cover.ui


import app.gallery.CacheClearer

/**
 * Функция сохранения кадра в качестве обложки
 * */
suspend fun loadCover(viewModel: CoverViewModel) {
    viewModel.currentState.run {
        if (galleryChosenPath != null) {
            viewModel.updateEditSessionCoverUseCase.invoke(
                galleryChosenPath,
                viewModel.sessionId,
            )
        } else if (thumbnail != null) {
            viewModel.updateEditSessionCoverUseCase.invoke(
                thumbnail,
                viewModel.sessionId,
            )
        }
    }
    // Runs even when nothing was saved.
    CacheClearer(viewModel.deleteAllTempFilesUseCase).clear()
    viewModel.intent { postSideEffect(CoverSideEffect.COVER_SAVED) }
}
