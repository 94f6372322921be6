/*
 * Edit transform fixed at construction to one account id, which may be null.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores the id of the current Instagram account under idKey, which UserPreferences.getId reads;
 * null, when no account is current, removes it.
 */
class SaveLastSyncUseCase(
    private val accountId: Long?,
    private val preferences: UserPreferences,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // with puts UserPreferences in scope, because idKey and putOrRemove are its members.
        with(preferences) {
            mutablePreferences.putOrRemove(idKey, accountId)
        }
    }
}
