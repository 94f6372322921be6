/*
 * Marks each id synced through deletePostUseCase, one after another. An empty set does nothing.
 */
package app.main

suspend fun CollectIdsContinuation(ids: Set<Long>, viewModel: MainViewModel) {
    for (id in ids) {
        viewModel.deletePostUseCase.markSynced(id)
    }
}
