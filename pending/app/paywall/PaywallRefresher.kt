package app.paywall

import androidx.datastore.preferences.core.edit
import app.preferences.BooleanPreferenceEdit
import kotlinx.coroutines.CoroutineScope

/** Writes `false` to the preference held by the auto special offer use case. */
class ResetAutoOfferTask(private val viewModel: PaywallViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = viewModel.enableAutoSpecialOfferUseCase.preferences
        // DataStore edit suspends until the write is committed, so the task ends only after it is
        // persisted.
        preferences.dataStore.edit(BooleanPreferenceEdit(preferences, false))
    }
}
