package app.main

import app.flow.CombinedFlow
import app.settings.IndexedFlow
import app.settings.MappedPreferenceFlow
import app.sync.ResultSyncCoroutine
import app.sync.SyncTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.transformLatest

class CombineDataLoader(
    private val viewModel: MainViewModel,
) {
    /**
     * Every combined value goes to AccountSyncCollector. collectLatest cancels unfinished handling
     * when a newer value arrives, so only the latest combination is fully processed.
     */
    suspend fun load() {
        val useCase = viewModel.mainDataUseCase
        val userPreferences = useCase.settingsRepository.userPreferences
        val accounts = useCase.accountRepository.accounts
        CombinedFlow(
            4,
            arrayOf<Flow<*>>(
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 21),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 20),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 28),
                combine(
                    accounts.transformLatest(ResultSyncCoroutine(null, useCase, 0)),
                    MappedPreferenceFlow(userPreferences.dataStore.data, userPreferences, 0),
                    SyncTask(3, 0, null),
                ),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 26),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 23),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 25),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 24),
                IndexedFlow(userPreferences.dataStore.data, userPreferences, 27),
                combine(
                    accounts.transformLatest(ResultSyncCoroutine(null, useCase, 1)),
                    IndexedFlow(userPreferences.dataStore.data, userPreferences, 22),
                    SyncTask(3, 1, null),
                ),
            ),
        ).collectLatest(AccountSyncCollector(viewModel))
    }
}
