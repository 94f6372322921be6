/*
 * Checks that the invite screen, opened by its route with isPaying false, shows a link carrying
 * the current profile's id and a description naming the configured number of pro days. The profile
 * cache from the app's component supplies the id to look for. The test waits up to 15 s for both
 * the profile and the matching link text, then scrolls the list to the description, which fails if
 * no item matches.
 */
package app.invite

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.cache.ProfileCache
import app.di.AppComponent
import com.apps.bralerex.App
import com.apps.bralerex.routeIntent
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InviteTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theInviteRouteShowsTheLinkAndTheConfigsProDays() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        // Taken from the app's component, its profile stays null until one is loaded, which the
        // wait below checks.
        val profiles = (app.generatedComponent() as AppComponent).provideProfileCacheProvider.get() as ProfileCache
        // The route's isPaying placeholder is filled with false.
        ActivityScenario.launch<MainActivity>(routeIntent(app, "invite/isPaying={isPaying}", "isPaying" to "false")).use {
            // The link carries the id of the profile registered with the local server.
            compose.waitUntil(15_000) {
                val id = profiles.profile?.id
                id != null && compose.onAllNodesWithText("deep_link_sub1=$id", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            // referral_config's default names 7 days.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.invite_everyone_love_description, "7")))
        }
    }
}
