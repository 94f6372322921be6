/*
 * Edit transform that overwrites the count with the Int it was built with. No range check is made,
 * so a negative value is stored as given.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores how many posts may still be made today.
 */
class SetPreferenceIntUseCase(
    private val preferences: UserPreferences,
    private val value: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[preferences.availableDayPostsKey] = value
    }
}
