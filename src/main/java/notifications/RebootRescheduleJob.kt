/*
 * Re-registers post reminders after a reboot by reading the receiver's stored posts from one hour
 * ago onward and scheduling a notification for each. The broadcast's pending result is finished
 * last, after the loop.
 */
package notifications

import android.content.BroadcastReceiver
import android.content.Context
import app.notifications.scheduleNotificationWithReminder
import com.apps.bralerex.ui.common.notifications.NotificationRebootRescheduleReceiver
import java.time.LocalDateTime
import java.time.ZoneOffset

class RebootRescheduleJob(private val receiver: NotificationRebootRescheduleReceiver,
                          private val result: BroadcastReceiver.PendingResult,
                          private val context: Context?) {
    suspend fun run() {
        val from = LocalDateTime.now().minusHours(1)
        // Scheduled posts that are not published yet, starting one hour back
        val posts = receiver.reminderScheduler.database.postDao()
                .getPostsAfterDate(from.toInstant(ZoneOffset.UTC).toEpochMilli())
        // Each post's time and accountId are force-unwrapped, so a stored post missing either
        // throws and stops the loop. The account prefix is looked up separately for every post.
        posts.forEach { post ->
            scheduleNotificationWithReminder(
                    context!!.applicationContext,
                    post.post.id,
                    post.post.preview,
                    post.post.time!!,
                    post.post.type,
                    receiver.alarmScheduleUseCase.getAccountPrefix(post.post.accountId!!),
                    post.post.accountId!!)
        }
        // This runs only if every post was scheduled without an exception. It tells the system
        // that the asynchronous work for this broadcast is done.
        result.finish()
    }
}
