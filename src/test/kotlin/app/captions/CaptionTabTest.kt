/*
 * Walks the caption generator from the bottom bar to its results under Robolectric, with the
 * captions served by the local server. It checks that the generate button stays disabled until a
 * description is typed. It then waits up to fifteen seconds for results that echo the description.
 */
package app.captions

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.main.navItems
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptionTabTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    // Effects run on the test's thread, as they run on the main thread in the app (the rule's
    // default dispatcher would resume the side effects' collector on the sender's thread).
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(StandardTestDispatcher())

    @Test
    fun aTypedDescriptionGeneratesTheCaptionsThatTheResultsShow() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Clears the first-launch flag before the activity starts.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val generateLabel = app.getString(R.string.ai_caption_generate)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The third bottom-bar item opens the caption tool; the test finds it by its label
            // used as content description.
            val create = app.getString(navItems[2].labelResId)
            // Waits for the bottom bar to appear after launch.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(create).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(create).performClick()
            // Waits until the caption screen shows the generate label.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(generateLabel).fetchSemanticsNodes().isNotEmpty() }
            // Matches the clickable node carrying the label, not a plain text node.
            val generate = compose.onNode(hasClickAction() and hasText(generateLabel))
            // An empty description keeps generation disabled.
            generate.assertIsNotEnabled()
            // Types into the single text field; onNode fails if more than one node matches.
            compose.onNode(hasSetTextAction()).performTextInput("Morning coffee")
            // The first tutorial tip covers the screen, so the button is pressed through its action.
            generate.assertIsEnabled().performSemanticsAction(SemanticsActions.OnClick)
            // The local server's captions name the description and the tone of voice.
            compose.waitUntil(15_000) { compose.onAllNodesWithText("Morning coffee (", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // The results title confirms that the results screen is shown, not just matching text
            // elsewhere.
            compose.onNodeWithText(app.getString(R.string.ai_caption_results_title)).assertExists()
        }
    }
}
