/*
 * Checks that the onboarding pages show on a fresh install and not on a later launch. The
 * first-launch flag is removed, MainActivity is launched, and each page's Continue is pressed once
 * the pager shows only that page's title. After the last page the flag must be stored as false and
 * Home's posts tab must show. A second launch in the same process must go straight to Home.
 * Because effects resume on Dispatchers.Main, the waits after the pages idle the main looper
 * themselves, so coroutines resumed after preference writes can run.
 */
package app.onboarding

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    // The screens' coroutines resume on the main thread, as in the app.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    /**
     * True when any node shows [text]; while a page slides in, two titles can show at once.
     */
    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Runs what waits on the main looper, such as a coroutine resumed after a preference write. */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theOnboardingShowsOnTheFirstLaunchAndNotOnTheSecond() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val preferences = app.preferenceManager
        // A fresh install: no first-launch flag stored.
        runBlocking { preferences.dataStore.edit { it.remove(preferences.isFirstLaunchKey) } }
        // The test expects the pager to show the pages in the order of OnboardingPage's entries.
        val titles = OnboardingPage.entries.map { app.getString(it.title) }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Continue turns the pages; on the last one it ends the onboarding.
            titles.forEach { title ->
                // The pager has settled when only this page's title shows.
                compose.waitUntil(10_000) { titles.filter { shows(it) } == listOf(title) }
                // One press per page: with n pages there are n presses, and the last one ends the
                // onboarding.
                compose.onNodeWithText(app.getString(R.string.continue_action)).performClick()
            }
            // The flag is read from the store itself; a null, when nothing has been written, also
            // fails the comparison with false, so the wait goes on.
            compose.waitUntil(10_000) { idle(); runBlocking { preferences.dataStore.data.first()[preferences.isFirstLaunchKey] } == false }
            // Both conditions are needed: Home's tab can show while the last page is still
            // leaving.
            compose.waitUntil(10_000) { idle(); shows(app.getString(R.string.home_tab_posts)) && !shows(titles.last()) }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // Home's tab is awaited first, so the check for the first title below runs on a
            // settled screen, not an empty one.
            compose.waitUntil(10_000) { shows(app.getString(R.string.home_tab_posts)) }
            compose.onNodeWithText(titles.first()).assertDoesNotExist()
        }
    }
}
