/*
 * Checks under Robolectric that the main screen's first tutorial tip, the one asking to connect
 * Instagram, shows once and stays gone after it is closed. The test marks the launch as not the
 * first, launches MainActivity, closes the tip and waits until its text leaves the screen. A
 * second launch in the same process must then show a close button, meaning a later tip, while the
 * connect tip's text is nowhere in the tree.
 */
package app.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTutorialTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * True when at least one node shows [text]; it returns false on none instead of failing, so
     * waitUntil can poll it.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theFirstTipShowsOnceAndNotAgainAfterItIsClosed() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Without a stored false the start counts as a first launch, and the onboarding would show
        // instead of the tips.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val connectTip = app.getString(R.string.main_tutorial_connect_instagram)
        val close = app.getString(R.string.main_tutorial_close)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { shown(connectTip) }
            compose.onNodeWithText(close).performClick()
            compose.waitUntil(10_000) { !shown(connectTip) }
        }
        // Started again, the next tip shows, and the closed one no more.
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waiting for a close button first proves the tips have loaded, so the absence check
            // below can't pass on a screen that is still empty.
            compose.waitUntil(10_000) { shown(close) }
            compose.onNodeWithText(connectTip).assertDoesNotExist()
        }
    }
}
