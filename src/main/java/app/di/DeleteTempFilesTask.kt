/*
 * Clears temporary files on the Default dispatcher by passing the app's delete-all use case to
 * CacheClearer, and suspends until clear() returns.
 */
package app.di

import app.gallery.CacheClearer
import com.apps.bralerex.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteTempFilesTask(private val app: App) {

    suspend fun deleteTempFiles() {
        val deleteAllTempFilesUseCase = app.deleteAllTempFilesUseCase
        withContext(Dispatchers.Default) { CacheClearer(deleteAllTempFilesUseCase).clear() }
    }
}
