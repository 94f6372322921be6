/*
 * Bundles what a lazily created preferences DataStore needs: a name, a lock, a migration list and
 * an IO scope, plus a volatile slot for the instance once it is built.
 */
package app.config

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app module: holds the delegate of the app's one preferences DataStore.
 */
class ConfigStore {
    val dataStoreDelegate = PreferencesDataStoreDelegate("user_preferences")
}

/**
 * Everything needed to create the preferences DataStore once; [dataStore] is set under [lock].
 */
class PreferencesDataStoreDelegate(val name: String) {
    val lock = Any()
    val produceMigrations: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Volatile, so a reader that skips the lock still sees an instance set under it.
     */
    @Volatile
    var dataStore: DataStore<Preferences>? = null
}
