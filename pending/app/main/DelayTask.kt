package app.main

/**
 * delayMillis is passed on without a range check, so zero or negative values arrive as given.
 */
suspend fun MainViewModel.delayTask(delayMillis: Long) {
    deletePostUseCase.execute(delayMillis)
}
