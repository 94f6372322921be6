/*
 * An edit block for DataStore that stores the locale as a BCP 47 language tag (Locale.US gives
 * "en-US") under generateLocaleKey.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import java.util.Locale

internal class LanguageTagWriter(private val prefsStore: UserPreferences, private val locale: Locale) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[prefsStore.generateLocaleKey] = locale.toLanguageTag()
    }
}
