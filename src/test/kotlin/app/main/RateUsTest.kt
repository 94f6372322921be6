/*
 * Checks that the in-app review prompt shows only once the count of created posts reaches the post
 * count set in the remote config's rate_us_config. The count is written straight into the
 * preference store, and the composition is driven by step and settle on the compose rule's test
 * clock, so that flows reading the store reach the screen. The prompt is detected as Robolectric's
 * latest dialog, taken only while it is showing.
 */
package app.main

import android.app.Dialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RateUsTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()

    private fun createdPosts(count: Int) = runBlocking {
        app.preferenceManager.dataStore.edit { it[app.preferenceManager.createdPostsKey] = count }
    }

    // The composition follows the state on the test clock's frames.
    private fun step() {
        // The real sleep lets background work, such as the store's writes, finish before the test
        // clock moves the frames on.
        Thread.sleep(100)
        compose.mainClock.advanceTimeBy(100)
        compose.waitForIdle()
    }

    /**
     * Thirty steps: about three seconds of real time and three seconds of test clock.
     */
    private fun settle() = repeat(30) { step() }

    /**
     * Null when no dialog was ever created or the latest one is no longer showing.
     */
    private fun reviewShown(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    @Test
    fun theReviewShowsOnceTheConfigsPostCountIsReached() {
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        // Starts from zero, below the trigger count of 3 set after the launch.
        createdPosts(0)
        ActivityScenario.launch(MainActivity::class.java).use {
            settle()
            // Set after the activity's config fetch, as a fetched value would be.
            FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(mapOf("rate_us_config" to """{"reviewPostTriggerCount":3,"reviewIntervalDays":1}"""))
            // Two posts, one below the trigger of 3, so no prompt may show yet.
            createdPosts(2)
            settle()
            assertNull(reviewShown())
            createdPosts(3)
            // Polls up to 100 steps, about ten seconds, and stops stepping as soon as the prompt
            // shows.
            repeat(100) { if (reviewShown() == null) step() }
            assertNotNull(reviewShown())
        }
    }
}
