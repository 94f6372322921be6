/*
 * Stores the version string 8.4 through the preference manager.
 */
package app.sync

import app.bralerex.instagram.PreferenceHolder

class VersionUpdateCoroutine(
    private val owner: PreferenceHolder
) {

    suspend fun run() {
        owner.preferenceManager.updateString("8.4")
    }
}
