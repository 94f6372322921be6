/*
 * Checks that MainActivity opened on the terms route with PRIVACY_POLICY shows the privacy
 * policy's title and loads its URL. routeIntent builds the launch intent from the route pattern
 * and its argument. The WebView is a plain view in the activity's tree, so findWebView searches
 * the decor view for it and Robolectric's shadow reports the URL it last loaded.
 */
package app.terms

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import com.apps.bralerex.App
import com.apps.bralerex.routeIntent
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermsTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Depth first, returning the first WebView found; null when the tree holds none.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theTermsRouteLoadsThePageOfItsType() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        // The pattern keeps its placeholder, and the value is given apart under the argument's
        // name.
        val intent = routeIntent(app, "terms/{termsType}", "termsType" to "PRIVACY_POLICY")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            compose.onNodeWithText(app.getString(R.string.paywall_privacy_policy)).assertExists()
            scenario.onActivity { activity ->
                val webView = findWebView(activity.window.decorView)!!
                // lastLoadedUrl is the URL the shadow recorded from the WebView's last load call.
                assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(webView).lastLoadedUrl)
            }
        }
    }
}
