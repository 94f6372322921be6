/*
 * Checks that the start's config sync reads nothing from the remote config before the start has
 * set its defaults. App is built and attached by hand, then onCreate runs while the test holds the
 * TrackerRegistry class lock. The main looper is drained inside the lock, so whatever the sync
 * queued runs before the lock is released. Afterwards no message may have been logged under the
 * remote config's tag.
 */
package app.paywall3

import android.app.Application
import android.content.Context
import android.os.Looper
import com.apps.bralerex.App
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import tracking.TrackerRegistry

@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (another set of instrumented packages), where the remote config holds no
// defaults until a start sets them, as on a fresh install; the test starts App itself.
@Config(application = Application::class, instrumentedPackages = ["app.paywall3"])
class ConfigSyncTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @Test
    fun theConfigSyncWaitsUntilTheStartHasSetTheRemoteConfigDefaults() {
        // Built directly, because the sandbox's application is a plain Application: App's start
        // runs only where this test calls it.
        val app = App()
        // attach is the framework's hidden step that gives an Application its base context;
        // onCreate needs it before it can reach resources or stored preferences.
        ReflectionHelpers.callInstanceMethod<Unit>(app, "attach",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
        // The start's tracking set-up takes this lock before the remote config is fetched: holding it
        // keeps the defaults unset for a while, as on a slow start.
        synchronized(TrackerRegistry::class.java) {
            app.onCreate()
            // The config sync runs on the main scope: whatever it was handed runs now.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Compared as a list of messages, so any line logged under the tag fails the test and
        // shows up in the failure output.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("FirebaseRemoteConfig").map { it.msg })
    }
}
