/*
 * Turns the stored premium flag into a stream of signals that are true only at the moment the flag
 * flips from false to true while the flow is collected.
 */
package premium

import app.settings.IndexedFlow
import app.settings.UserPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Tells when the user has just become premium: the stored premium flag turning from false to true
 * while the app runs.
 */
class GetBecamePremiumUseCase(val preferenceManager: UserPreferences) {

    /**
     * Emits false for the flag first read and for every later change, and true only for a change
     * from false to true. A flag already true at start is not a change, so it emits false.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(): Flow<Boolean> = flow {
        // Index 9 reads isPremiumKey, an unset flag counting as false.
        val isPremium = IndexedFlow(preferenceManager.dataStore.data, preferenceManager, 9) as Flow<Boolean>
        // Null until the first value arrives, so the first emission is false whatever the flag
        // holds.
        var wasPremium: Boolean? = null
        // Repeated writes of the same value are dropped here, so a true written twice yields only
        // one signal.
        isPremium.distinctUntilChanged().collect { premium ->
            emit(wasPremium == false && premium)
            // Updated after the emit so each comparison uses the previous value: a flag going
            // false, true, false, true emits false, true, false, true.
            wasPremium = premium
        }
    }
}
