/*
 * Implements the suspend (MutablePreferences) -> Unit shape that DataStore's edit takes, so an
 * instance runs inside a single edit.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Forgets the backend session after it expired: the stored user token is removed, so the stored
 * profile reads back without one and the next load registers the profile again. The install id
 * under profileIdKey stays.
 */
class ClearSessionLambda(
    private val preferences: UserPreferences,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // Removing a key that is already absent changes nothing, so a repeated run leaves the same
        // state.
        mutablePreferences.remove(preferences.userTokenKey)
    }
}
