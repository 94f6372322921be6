/*
 * Edit transform that writes a fixed id string; SaveProfileBlock writes the same key from the
 * profile, so whichever edit runs later wins.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the install id made on first start under profileIdKey; the backend registers the
 * profile under this id.
 */
class SaveInstallIdAction(
    private val preferences: UserPreferences,
    private val installId: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[preferences.profileIdKey] = installId
    }
}
