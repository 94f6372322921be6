/*
 * Writes the time it was given at construction, not the time at which the edit runs.
 */
package app.settings

import androidx.datastore.preferences.core.MutablePreferences
import java.time.LocalDateTime

/**
 * Stores when the daily post limit was reached, as the ISO-8601 text that SettingsCollector parses
 * back.
 */
class SaveDateTimeUseCase(
    private val preferences: UserPreferences,
    private val time: LocalDateTime,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(mutablePreferences: MutablePreferences) {
        // LocalDateTime.toString leaves out seconds and nanos when both are zero;
        // ISO_LOCAL_DATE_TIME parsing accepts that shorter form.
        mutablePreferences[preferences.dayLimitReachedTimeKey] = time.toString()
    }
}
