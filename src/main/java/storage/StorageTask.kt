package storage

/**
 * The delete-all-temp-files use case: knows the app's files directory, under which CacheClearer
 * deletes the temporary media.
 */
class StorageTask(
    val filesDir: String,
    @Suppress("UNUSED_PARAMETER") variant: Int,
)
