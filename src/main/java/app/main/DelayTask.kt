package app.main

/**
 * Deletes the post with this id, as when a post proposed for deletion is confirmed.
 */
suspend fun MainViewModel.delayTask(postId: Long) {
    deletePostUseCase.markSynced(postId)
}
