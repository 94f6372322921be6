/*
 * Checks the round trip of hiding a post. A post inserted for account 1 shows as Home's only cell,
 * and its options' Hide removes it from the grid. The top bar's hidden button opens the hidden
 * list with the post as the only cell, and that cell's Unhide alert empties the list. Back on Home
 * the post is the one cell again. Every wait idles the main looper first, since effects resume on
 * Dispatchers.Main and only run when the looper does.
 */
package app.ui.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.post.Post
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HiddenPostsTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    // The screens' coroutines resume on the main thread, as in the app.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private val app = ApplicationProvider.getApplicationContext<App>()

    // The cells of the grid shown, Home's or the hidden posts'; the grid scrolls vertically.
    private fun cells() = compose.onAllNodes(hasClickAction() and hasParent(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)))

    /**
     * Idling on each poll runs the coroutines queued on the main looper; without it, a state
     * change could sit unprocessed until the 10 s timeout.
     */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); condition() }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aPostHiddenFromItsOptionsLeavesTheGridForTheHiddenListUntilShownAgain() {
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val publications = (app.generatedComponent() as AppComponent).providePublicationRepositoryProvider.get() as PublicationRepository
        // The one post that each grid is expected to show alone, inserted off the main thread.
        runBlocking(Dispatchers.IO) { publications.database.postDao().insert(Post(accountId = 1L, previewColor = "#E1306C", description = "Sunset #sea")) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor { cells().fetchSemanticsNodes().size == 1 }
            // On Home a tap on a cell opens its options, which offer Hide.
            cells().onFirst().performClick()
            waitFor { shown(app.getString(R.string.home_option_hide)) }
            compose.onNodeWithText(app.getString(R.string.home_option_hide)).performClick()
            waitFor { cells().fetchSemanticsNodes().isEmpty() }

            compose.onNodeWithContentDescription(app.getString(R.string.main_top_bar_hidden)).performClick()
            waitFor { cells().fetchSemanticsNodes().size == 1 }
            // In the hidden list a tap opens the alert with Unhide instead.
            cells().onFirst().performClick()
            waitFor { shown(app.getString(R.string.hidden_alert_unhide)) }
            compose.onNodeWithText(app.getString(R.string.hidden_alert_unhide)).performClick()
            waitFor { cells().fetchSemanticsNodes().isEmpty() }

            // Back on Home the post is in the grid again.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The hidden list's title gone and one cell back show that Home is the screen again,
            // not the empty hidden list.
            waitFor { !shown(app.getString(R.string.hidden_posts)) && cells().fetchSemanticsNodes().size == 1 }
        }
    }
}
