/*
 * Opens the calendar scheduler for a stored post through a route intent. It picks a later day and
 * a time on the platform TimePicker, then checks the saved post time and the two alarms that
 * follow. The default time zone may be moved beforehand, so that the month view always has a past
 * day to check, and it is put back afterwards.
 */
package app.calendar3

import android.app.AlarmManager
import android.os.Looper
import android.widget.TimePicker
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasNoClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.post.Post
import com.apps.bralerex.App
import com.apps.bralerex.routeIntent
import com.apps.bralerex.ui.common.notifications.NotificationReceiver
import com.apps.bralerex.ui.main.MainActivity
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalendarSchedulerTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    // The screens' coroutines resume on the main thread, as in the app.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Saved before any change, so restoreZone can put it back.
     */
    private val zone = TimeZone.getDefault()

    // On a month's first day the month view shows no past day; the test then runs in a zone where
    // it is another day.
    @Before
    fun zoneWithAPastDay() {
        // Tries a zone twelve hours behind UTC and one fourteen hours ahead. At any instant they
        // show different dates, so at least one is not the 1st. At 00:30 UTC on the 1st,
        // Etc/GMT+12 is still on the previous month's last day.
        if (LocalDate.now().dayOfMonth == 1) TimeZone.setDefault(listOf("Etc/GMT+12", "Etc/GMT-14")
            .map { TimeZone.getTimeZone(it) }.first { LocalDate.now(it.toZoneId()).dayOfMonth != 1 })
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Runs all due main-looper tasks, so queued coroutines and UI updates advance during the
     * waits.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search for the platform TimePicker that the time dialog shows.
     */
    private fun timePicker(view: View): TimePicker? = view as? TimePicker
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { timePicker(group.getChildAt(it)) } }

    @Test
    fun aPickedDayAndTimeAreStoredWithTheirRemindersAndAPastDayCantBePicked() {
        // Clears the first-launch flag before launch, as the other UI tests do.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val publications = (app.generatedComponent() as AppComponent).providePublicationRepositoryProvider.get() as PublicationRepository
        val today = LocalDate.now()
        val postId = runBlocking(Dispatchers.IO) {
            // The post sits five days ahead at 10:00, the time the scheduler shows first.
            publications.database.postDao().insert(Post(accountId = 1L, preview = "cover.jpg", time = today.plusDays(5).atTime(10, 0)))
        }
        // The picker keeps no time of day earlier than now's, so the day's last minute is picked.
        val day = today.plusDays(2)
        val time = day.atTime(23, 59)
        // The route's scheduleId placeholder is filled with the inserted post's id.
        ActivityScenario.launch<MainActivity>(routeIntent(app, "calendar/scheduleId={scheduleId}", "scheduleId" to "$postId")).use { scenario ->
            // The scheduler starts at the post's time.
            compose.waitUntil(10_000) { idle(); compose.onAllNodesWithText("10 : 00", substring = true).fetchSemanticsNodes().isNotEmpty() }
            // A past day can't be tapped. The month view lists this month first, then the next one.
            compose.onAllNodesWithText("${today.minusDays(1).dayOfMonth}")[0].assert(hasNoClickAction())
            // When two days ahead is in the next month, this month's grid shows the same number
            // first, so index 1 picks the next month's day. On the 30th of a 31-day month, the day
            // picked is the 1st of the next month.
            compose.onAllNodesWithText("${day.dayOfMonth}")[if (day.month == today.month) 0 else 1].performClick()
            // Tapping the shown time opens the time dialog.
            compose.onNodeWithText("10 : 00", substring = true).performClick()
            compose.waitForIdle()
            // Sets the picker's fields directly, on the main thread through onActivity.
            scenario.onActivity { timePicker(it.window.decorView)!!.apply { hour = 23; minute = 59 } }
            compose.onNodeWithText(app.getString(R.string.calendar_time_done)).performClick()
            // The top bar's done button, after its back button.
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).onLast().performClick()

            // Waits until the stored post's time equals the picked one, reading the database on
            // IO.
            compose.waitUntil(10_000) { idle(); runBlocking(Dispatchers.IO) { publications.loadPublication(postId) }.time == time }
            val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
            // Waits until exactly two alarms are scheduled.
            compose.waitUntil(10_000) { idle(); alarms.scheduledAlarms.size == 2 }
            // The post's alarm and its reminder an hour later, both to the reminder receiver.
            assertEquals(listOf(time, time.plusHours(1)).map { it.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() },
                alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
            // Each alarm's PendingIntent targets NotificationReceiver.
            alarms.scheduledAlarms.forEach { assertEquals(NotificationReceiver::class.java.name, shadowOf(it.operation).savedIntent.component?.className) }
        }
    }
}
