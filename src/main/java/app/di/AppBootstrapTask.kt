/*
 * Returns the install id from App.getOrCreateInstallId for the given app.
 */
package app.di

import com.apps.bralerex.App

class AppBootstrapTask(private val app: App) {

    suspend fun bootstrap(): String {
        return App.getOrCreateInstallId(app)
    }
}
