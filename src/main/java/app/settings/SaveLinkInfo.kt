/*
 * Edit transform that writes both parts of one LinkInfo inside a single edit, so readers see the
 * new link and its creation time together or neither of them.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import app.link.LinkInfo

/**
 * Stores the invite link and the time it was made, in the keys that SettingsCollector reads back
 * into a LinkInfo.
 */
class SaveLinkInfo(
    private val preferences: UserPreferences,
    private val linkInfo: LinkInfo,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        mutablePreferences[preferences.inviteLinkKey] = linkInfo.link
        mutablePreferences[preferences.inviteLinkCreationDateKey] = linkInfo.timeMillis
    }
}
