/*
 * Checks end to end that the Templates tab's Add to feed stores the posts of a template and that
 * Home shows them. MainActivity starts after the onboarding. The Templates item of the bottom bar
 * is tapped by its content description, and the first template's button is clicked through its
 * semantics action. Once Home's grid holds six cells, the test reads the grid's posts from the
 * repository. It compares each post's preview image and colour with the local server's image for
 * each of the template's colours.
 */
package app.templates

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.main.navItems
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import localserver.LocalServer
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddToFeedTest {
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
    fun addToFeedStoresThePostsOfTheTemplateThatHomeShows() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val publications = (app.generatedComponent() as AppComponent).providePublicationRepositoryProvider.get() as PublicationRepository
        val addToFeed = app.getString(R.string.templates_add_to_feed)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The bar's second item, Templates; its label serves as the icon's content
            // description, which is how the icon is found.
            val templates = app.getString(navItems[1].labelResId)
            // Waits for the bar to be composed before the click, which would fail on a missing
            // node.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(templates).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription(templates).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText(addToFeed).fetchSemanticsNodes().isNotEmpty() }
            // The local server's first template, "Pastel"; the first tutorial tip covers the
            // screen, so the button is pressed through its action.
            compose.onAllNodesWithText(addToFeed).onFirst().performSemanticsAction(SemanticsActions.OnClick)
            // The main route goes back to Home, whose grid shows a cell per post.
            val cells = hasClickAction() and hasParent(hasScrollToIndexAction())
            // A cell is a clickable node whose parent can scroll to an index, as a lazy grid's
            // items are; six cells means all six posts are in.
            compose.waitUntil(10_000) { compose.onAllNodes(cells).fetchSemanticsNodes().size == 6 }
        }
        // Read on the IO dispatcher, since the database refuses the main thread.
        val posts = runBlocking(Dispatchers.IO) { publications.observePosts(null, 1L, false).first() }
        // The template's six colours in order, the first two repeated at the end.
        val pastel = listOf("#F6D6D6", "#F6F7C4", "#A1EEBD", "#7BD3EA", "#F6D6D6", "#F6F7C4")
        // Sorting both sides by colour makes the check independent of the order the posts were
        // stored in; repeated colours give identical pairs, so their relative order can't matter.
        assertEquals(pastel.map { LocalServer.colorImage(it) to it }.sortedBy { it.second }, posts.map { it.preview to it.previewColor }.sortedBy { it.second })
    }
}
