/*
 * Reads the restart count, adds one and writes the result back through updateInt.
 */
package app.di

import com.apps.bralerex.App

class PreferenceLaunchCounter(private val app: App) {

    suspend fun countLaunch() {
        val pm = app.preferenceManager
        val updated = pm.getRestartsCount() + 1
        pm.updateInt(updated)
    }
}
