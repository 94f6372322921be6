/*
 * Checks that the developer options screen loads the stored first-launch flag and saves a changed
 * one. The flag is stored as false, and the screen is opened by its route. The test then waits for
 * a switch in the on state, turns it off, saves, and polls DataStore until the flag reads true.
 * Compose effects run on Dispatchers.Main, so each wait idles Robolectric's main looper before
 * checking.
 */
package app.devoptions

import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.apps.bralerex.App
import com.apps.bralerex.routeIntent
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
class DevOptionsTest {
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
     * Runs all main-looper work that is due now, and each wait calls it before its check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theOnboardingFlagSavedIsReadBack() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val preferences = app.preferenceManager
        // With first launch stored as false, the onboarding switch should read on, which is what
        // the wait below looks for.
        runBlocking { preferences.dataStore.edit { it[preferences.isFirstLaunchKey] = false } }
        ActivityScenario.launch<MainActivity>(routeIntent(app, "dev_options")).use {
            // The stored values are loaded once the onboarding switch shows the stored flag: on.
            compose.waitUntil(20_000) { idle(); compose.onAllNodes(isOn()).fetchSemanticsNodes().isNotEmpty() }
            // onNode requires exactly one match, so this fails if more than one switch is on.
            compose.onNode(isOn()).performClick()
            compose.onNodeWithText("Save").performClick()
            // Onboarding not finished is stored as a first launch.
            compose.waitUntil(20_000) { idle(); runBlocking { preferences.dataStore.data.first()[preferences.isFirstLaunchKey] } == true }
        }
    }
}
