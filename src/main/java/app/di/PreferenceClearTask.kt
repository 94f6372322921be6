/*
 * Runs a PreferenceEditBlock for the app's preference manager against its data store through
 * MiscUtils.runSuspendInSession.
 */
package app.di

import app.settings.PreferenceEditBlock
import app.util.MiscUtils
import com.apps.bralerex.App

class PreferenceClearTask(private val app: App) {

    suspend fun clear() {
        val session = app.preferenceManager
        MiscUtils.runSuspendInSession(session.dataStore, PreferenceEditBlock(session))
    }
}
