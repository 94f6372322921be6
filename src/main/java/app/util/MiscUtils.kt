package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * App-wide helpers.
 */
object MiscUtils {

    /**
     * Runs [transform] as one atomic edit of [dataStore] and returns the preferences it wrote.
     * The call returns only after the change is persisted.
     */
    suspend fun runSuspendInSession(
        dataStore: DataStore<Preferences>,
        transform: suspend (MutablePreferences) -> Unit
    ): Preferences = dataStore.edit(transform)

    /**
     * The same for an edit block compiled as a plain two-argument function of the preferences
     * and a continuation, as the Java edit blocks in app.settings are.
     */
    @JvmName("runSuspendInSessionBlock")
    @Suppress("UNCHECKED_CAST")
    suspend fun runSuspendInSession(
        dataStore: DataStore<Preferences>,
        transform: Function2<Any?, Any?, Any?>
    ): Preferences = dataStore.edit(transform as suspend (MutablePreferences) -> Unit)
}
