/*
 * Checks what the app's start does. The install id is stored as the profile id and the launch is
 * counted. One notification channel is made with the app's name and description. The local server
 * receives a profile under the install id, and the token it returns is stored. Calling onCreate
 * again must keep the install id and raise the count to 2, and results that arrive from background
 * work are polled with waitFor.
 */
package com.apps.bralerex

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * Polls [read] every 50 ms for up to 10 s and returns its first non-null value; on timeout it
     * throws an AssertionError naming [what]. Callers turn a wrong value into null with takeIf, so
     * polling goes on until the value is right.
     */
    private fun <T> waitFor(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun App.launchCount() = runBlocking { preferenceManager.getRestartsCount() }

    @Test
    fun startStoresTheInstallIdCountsTheLaunchAndRegistersTheProfile() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val installId = runBlocking { App.getOrCreateInstallId(app) }
        assertEquals(installId, runBlocking { app.preferenceManager.dataStore.data.first()[app.preferenceManager.profileIdKey] })
        // Exactly 1: the start's count is written in the background, so it is polled rather than
        // read once.
        waitFor("the first launch to be counted") { app.launchCount().takeIf { it == 1 } }

        val channel = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .notificationChannels.single()
        assertEquals(app.getString(R.string.channel_name), channel.name)
        assertEquals(app.getString(R.string.channel_description), channel.description)

        // The backend gets the install id as the profile's id, and its token comes back to the app.
        assertNotNull(waitFor("the profile to be registered") { LocalServer.profile(installId) })
        waitFor("the token to be stored") { runBlocking { app.preferenceManager.getUserToken() } }

        // A second start keeps the install id and counts one more launch.
        app.onCreate()
        assertEquals(installId, runBlocking { App.getOrCreateInstallId(app) })
        // Exactly 2: a second start that counted nothing, or counted twice, keeps the wait going
        // until it times out.
        waitFor("the second launch to be counted") { app.launchCount().takeIf { it == 2 } }
    }
}
