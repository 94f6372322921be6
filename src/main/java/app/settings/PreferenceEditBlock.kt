/*
 * DataStore edit transform that holds only the UserPreferences its key comes from; it writes no
 * value, it only deletes one.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Run once at every app start: removes the count of caption generation attempts, so a new start
 * reads it as 0 again.
 */
class PreferenceEditBlock(
    private val preferences: UserPreferences,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // On a fresh store the key is already absent, and this run changes nothing.
        mutablePreferences.remove(preferences.generateDescriptionAttemptsKey)
    }
}
