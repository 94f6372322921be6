/*
 * Robolectric and Compose tests of the invite screen. One test opens it through a route intent and
 * checks the referral link and the reward text; the other reaches it from TikTok's row in the
 * add-new sheet once enough paywalls have been counted. Both run against one LocalServerRule
 * shared by the class, write DataStore flags before launching MainActivity, and find nodes by
 * string resources. Each step waits with waitUntil, which fails the test if its condition stays
 * false past the timeout.
 */
package app.invite

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.cache.ProfileCache
import app.di.AppComponent
import app.main.TikTokPlatform
import app.ui.common.galleryPermissions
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
import org.robolectric.Shadows.shadowOf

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
        val profiles = (app.generatedComponent() as AppComponent).provideProfileCacheProvider.get() as ProfileCache
        // routeIntent fills the isPaying placeholder of the invite route with false.
        ActivityScenario.launch<MainActivity>(routeIntent(app, "invite/isPaying={isPaying}", "isPaying" to "false")).use {
            // The link carries the id of the profile registered with the local server.
            compose.waitUntil(15_000) {
                // The profile id is null until the profile is known, so this wait also covers its
                // arrival.
                val id = profiles.profile?.id
                id != null && compose.onAllNodesWithText("deep_link_sub1=$id", substring = true).fetchSemanticsNodes().isNotEmpty()
            }
            // referral_config's default names 7 days.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(app.getString(R.string.invite_everyone_love_description, "7")))
        }
    }

    @Test
    fun tikTokInTheAddNewSheetOffersTheInviteOnceItIsDue() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Three paywalls met: referral_config's default count, so the invite is due.
        runBlocking {
            app.preferenceManager.dataStore.edit {
                it[app.preferenceManager.isFirstLaunchKey] = false
                it[app.preferenceManager.paywallShowCountKey] = 3
            }
        }
        // With the gallery permission a platform's row goes on to the view model.
        shadowOf(app).grantPermissions(*galleryPermissions())
        ActivityScenario.launch(MainActivity::class.java).use {
            // The add button is found by its content description.
            val add = hasContentDescription(app.getString(R.string.main_add_post))
            compose.waitUntil(10_000) { compose.onAllNodes(add).fetchSemanticsNodes().isNotEmpty() }
            // OnClick runs the node's click action directly, with no touch input.
            compose.onNode(add).performSemanticsAction(SemanticsActions.OnClick)
            // The sheet's row, not Home's TikTok tab.
            val tikTok = hasText(app.getString(TikTokPlatform.Instance.labelRes)) and hasClickAction() and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Selected)
            compose.waitUntil(10_000) { compose.onAllNodes(tikTok).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(tikTok).performSemanticsAction(SemanticsActions.OnClick)
            val title = app.getString(R.string.home_invite_title)
            // The test passes once the invite title appears; no other assertion follows.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
