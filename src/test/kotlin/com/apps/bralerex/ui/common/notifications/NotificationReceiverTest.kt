/*
 * Follows a post reminder from alarm to screen under Robolectric. A post with a real PNG cover and
 * a description is stored, scheduleNotificationWithReminder sets its alarms, and the earliest one
 * is fired by hand. The test waits for the notification with the ready title and launches
 * MainActivity from that notification's content intent. The editor counts as reached once the
 * post's description appears as text in the Compose tree.
 */
package com.apps.bralerex.ui.common.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.notifications.scheduleNotificationWithReminder
import app.post.Post
import app.post.PostType
import com.apps.bralerex.App
import com.apps.bralerex.R
import com.apps.bralerex.ui.main.MainActivity
import java.io.File
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationReceiverTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * The empty rule launches no activity; it only supplies waitUntil and node queries for the
     * activity that ActivityScenario starts later.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theReminderAlarmShowsANotificationWhoseTapOpensThePostsEditor() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The flag is written synchronously, before any activity exists, so the stored value is
        // already in place when MainActivity is launched below.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val publications = (app.generatedComponent() as AppComponent).providePublicationRepositoryProvider.get() as PublicationRepository
        // Writes a real 40 by 40 PNG so the cover path names a decodable image file rather than a
        // missing one.
        val cover = File(app.filesDir, "cover.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        val postId = runBlocking(Dispatchers.IO) {
            publications.database.postDao().insert(Post(accountId = 1L, preview = cover, description = "Sunset #sea"))
        }
        // The post's alarms, as the calendar sets them; the first one goes off.
        scheduleNotificationWithReminder(app, postId, cover, LocalDateTime.now().plusHours(2), PostType.POST, "", 1L)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // minBy picks the alarm with the earliest trigger time, the one two hours ahead, not the
        // later reminder.
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtTime })

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val title = app.getString(R.string.notification_post_ready_title)
        // Matches by title, so other notifications posted meanwhile are ignored; it returns null
        // until the reminder is posted.
        fun reminder() = notifications.allNotifications.firstOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title }
        // Each poll idles the main looper first, so work the fired alarm posted there can run
        // before the check.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); reminder() != null }
        // use closes the scenario when the block ends, even if the wait inside times out and
        // throws.
        ActivityScenario.launch<MainActivity>(shadowOf(reminder()!!.contentIntent).savedIntent).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Sunset #sea").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
