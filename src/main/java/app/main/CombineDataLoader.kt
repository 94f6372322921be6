package app.main

import account.sync.AccountPostRepositories
import androidx.datastore.preferences.core.Preferences
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PreferenceHolder
import app.settings.UserPreferences
import app.tutorial.TutorialAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class CombineDataLoader(
    private val viewModel: MainViewModel,
) {
    /**
     * Every combined value goes to the view model's showTutorial. collectLatest cancels unfinished
     * handling when a newer value arrives, so only the latest combination is fully processed.
     */
    suspend fun load() {
        val useCase = viewModel.getMainTutorialUseCase
        val userPreferences = (useCase.first as PreferenceHolder).preferenceManager
        val accounts = (useCase.second as InstagramRepository).accountsFlow
        val checkPosts = useCase.third as AccountPostRepositories
        val data = userPreferences.dataStore.data
        // The placeholder account that stands in before any login has no login.
        val hasAccount = accounts.map { list -> list.any { it.login != null } }
        // The current account's visible posts, in any post type
        val hasPosts = checkPosts.getPosts(null, false).map { posts -> posts.isNotEmpty() }
        val flags: List<Flow<Boolean>> = MAIN_TUTORIALS.map { (_, key) ->
            // An unset tip flag means the tip has not been closed yet.
            data.map { preferences -> preferences[key(userPreferences)] ?: true }
        }
        combine(listOf(hasAccount, hasPosts) + flags) { values ->
            val accountConnected = values[0]
            val postsExist = values[1]
            // The first tip, in this order, whose flag is still set and whose condition holds
            MAIN_TUTORIALS.indices.firstOrNull { index ->
                values[index + 2] && when (MAIN_TUTORIALS[index].first) {
                    TutorialAction.CONNECT_INSTAGRAM -> !accountConnected
                    TutorialAction.ADD_POST -> !postsExist
                    TutorialAction.EDIT_TEMPLATE -> true
                    else -> postsExist
                }
            }?.let { MAIN_TUTORIALS[it].first }
        }.distinctUntilChanged().collectLatest(AccountSyncCollector(viewModel, null) as suspend (TutorialAction?) -> Unit)
    }

    private companion object {
        /** The main screen's tips in the order they are offered, each with its flag's key. */
        val MAIN_TUTORIALS: List<Pair<TutorialAction, (UserPreferences) -> Preferences.Key<Boolean>>> = listOf(
            TutorialAction.CONNECT_INSTAGRAM to { it.connectInstagramTipKey },
            TutorialAction.ADD_POST to { it.addPostTipKey },
            TutorialAction.PALETTE to { it.paletteTipKey },
            TutorialAction.TAP_POST_EDIT to { it.tapPostEditTipKey },
            TutorialAction.OPEN_CALENDAR to { it.openCalendarTipKey },
            TutorialAction.OPEN_HIDDEN_POSTS to { it.hiddenPostTipKey },
            TutorialAction.MULTISELECT to { it.multiselectTipKey },
            TutorialAction.EDIT_TEMPLATE to { it.editTemplateTipKey },
        )
    }
}
