/*
 * Starts MainActivity under Robolectric with the first-launch flag cleared. It checks that every
 * navItems entry has a node whose content description is its label, and that the posts tab text
 * shows. It then taps the fourth entry and waits until the settings screen has replaced that text.
 * The class rule starts the local server once before the test and stops it after.
 */
package com.apps.bralerex.ui.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.main.navItems
import com.apps.bralerex.App
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * The empty rule launches no activity; it drives whatever ActivityScenario starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startsOnTheMainRouteAndATabTapShowsItsScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Not a first launch, so the main route shows rather than the onboarding.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        ActivityScenario.launch(MainActivity::class.java).use {
            val labels = navItems.map { app.getString(it.labelResId) }
            assertEquals(4, labels.size)
            labels.forEach { compose.onNodeWithContentDescription(it).assertExists() }
            compose.onNodeWithText(app.getString(R.string.home_tab_posts)).assertExists()

            compose.onNodeWithContentDescription(labels[3]).performClick()
            // The settings rows come from the view model's state, loaded off the main thread.
            val hiddenPosts = app.getString(R.string.settings_hidden_posts)
            // onAllNodes gives an empty list rather than failing when nothing matches, so it can
            // be polled; after 10 seconds waitUntil fails.
            compose.waitUntil(10_000) { compose.onAllNodesWithText(hiddenPosts).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(app.getString(R.string.home_tab_posts)).assertDoesNotExist()
        }
    }
}
