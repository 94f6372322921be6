/*
 * Adapts a stream of preference snapshots into a stream of one tip flag, passing each snapshot's
 * value on to the wrapped collector.
 */
package app.settings

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class BooleanPreferenceCollector(
    private val delegate: FlowCollector<Boolean>,
    private val preferences: UserPreferences,
    private val branch: Int, // 0: tapPostEditTip, otherwise: writeDescriptionTip
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        when (branch) {
            // An absent key emits true, so a flag reads as true until false is stored.
            0 -> delegate.emit(value[preferences.tapPostEditTipKey] ?: true)
            else -> delegate.emit(value[preferences.writeDescriptionTipKey] ?: true)
        }
    }
}
