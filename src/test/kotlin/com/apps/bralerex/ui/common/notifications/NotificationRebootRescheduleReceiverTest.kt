/*
 * Drives the reboot receiver end to end under Robolectric. A post is inserted into the app's own
 * database and scheduled two hours ahead, and then broadcasts are sent to
 * NotificationRebootRescheduleReceiver. The receiver's work finishes asynchronously, so waitFor
 * polls the shadow AlarmManager and idles the main looper between checks. Only
 * ACTION_BOOT_COMPLETED must produce alarms. The test then checks their trigger times, target
 * receiver, cover extra and request codes.
 */
package com.apps.bralerex.ui.common.notifications

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.gallery.PostGalleryController
import app.post.Post
import com.apps.bralerex.App
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationRebootRescheduleReceiverTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /** Lets the receiver's coroutine run on its IO scope, the main looper delivering meanwhile. */
    private fun waitFor(millis: Long, done: () -> Boolean) {
        // Polls every 20 ms until done() holds or millis pass, then idles once more so messages
        // posted during the last sleep are delivered; it returns either way, leaving the caller's
        // assert to judge.
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootCompletedSetsTheRemindersOfScheduledPostsAgainAndOtherActionsDoNothing() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val component = app.generatedComponent() as AppComponent
        val publications = component.providePublicationRepositoryProvider.get() as PublicationRepository
        // A post of the only account, scheduled for two hours ahead as the calendar does it.
        val time = LocalDateTime.now().plusHours(2).withNano(0)
        // The insert runs on Dispatchers.IO and its id feeds updateSchedule; the same id is kept
        // for the request-code check at the end.
        val postId = runBlocking {
            val id = withContext(Dispatchers.IO) {
                publications.database.postDao().insert(Post(accountId = 1L, preview = "cover.jpg"))
            }
            PostGalleryController(publications).updateSchedule(id, time, true)
            id
        }
        // After a reboot no alarm is left.
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // Another action reaches the receiver but sets nothing.
        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setClass(app, NotificationRebootRescheduleReceiver::class.java))
        // done is always false here, so this waits the full second, giving the receiver time to
        // set any alarm it should not.
        waitFor(1_000) { false }
        assertTrue(alarms.scheduledAlarms.isEmpty())

        // Unlike the explicit broadcast above, this one names only the package, so it reaches
        // whichever receiver is registered for BOOT_COMPLETED.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        // Waits up to ten seconds for exactly two alarms; fewer or more leaves the loop running
        // until the deadline.
        waitFor(10_000) { alarms.scheduledAlarms.size == 2 }
        // The post's alarm and its reminder one hour later, both to the reminder receiver.
        val expected = listOf(time, time.plusHours(1)).map { it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }
        assertEquals(expected, alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
        alarms.scheduledAlarms.forEach { alarm ->
            val intent = shadowOf(alarm.operation).savedIntent
            assertEquals(NotificationReceiver::class.java.name, intent.component?.className)
            assertEquals("cover.jpg", intent.getStringExtra("COVER_EXTRA"))
        }
        // Each alarm's PendingIntent has its own request code: the post id and its negation, for
        // example 7 and -7 for post 7.
        assertEquals(
            setOf(postId.toInt(), -postId.toInt()),
            alarms.scheduledAlarms.map { shadowOf(it.operation).requestCode }.toSet()
        )
    }
}
