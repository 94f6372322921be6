/*
 * Schedules wake-up alarms that broadcast a post's details to a receiver at its start time and
 * again one hour later, and cancels both the alarms and any notifications already shown. Long ids
 * are reduced to Int with modulo Int.MAX_VALUE. The start alarm uses the positive id as its
 * request code and the reminder uses its negation, so cancellation must derive the same pair.
 */
package app.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.apps.bralerex.ui.common.notifications.NotificationReceiver
import java.time.LocalDateTime
import java.time.ZoneId
import app.post.PostType

internal fun cancelNotificationById(context: Context, id2: Long) {
    val applicationContext = context.applicationContext
    val notificationManager =
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // Reduced the same way as at scheduling, so id and -id match the start and reminder
    // notifications.
    val id = (id2 % (Int.MAX_VALUE)).toInt()
    // The group is read before cancelling, since cancelled notifications leave
    // activeNotifications.
    val group =
        notificationManager.activeNotifications.find { it.id == id }?.notification?.group
    notificationManager.cancel(id)
    notificationManager.cancel(-id)
    val activeGroupNotifications = notificationManager.activeNotifications.filter {
        it.notification.group == group
    }
    // When exactly one notification of that group is left, it is cancelled too; a null group
    // matches ungrouped notifications.
    if (activeGroupNotifications.size == 1) {
        notificationManager.cancel(activeGroupNotifications.first().id)
    }
}

private fun scheduleNotification(
    context: Context,
    postId: Int,
    cover: String,
    dateTime: LocalDateTime,
    postType: PostType,
    summary: String,
    postGroupId: Int,
    postGroupName: String
) {
    val intent = Intent(context, NotificationReceiver::class.java).apply {
        putExtra("POST_ID_EXTRA", postId)
        putExtra("COVER_EXTRA", cover)
        putExtra("POST_TYPE_EXTRA", postType)
        putExtra("SUMMARY_EXTRA", summary)
        putExtra("GROUP_ID_EXTRA", postGroupId)
        putExtra("GROUP_NAME_EXTRA", postGroupName)
    }

    // The request code tells alarms apart, and FLAG_UPDATE_CURRENT replaces the extras of an
    // existing matching PendingIntent, so rescheduling the same id overwrites it.
    val pendingIntent = PendingIntent.getBroadcast(
        context,
        postId,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val dateTimeMillis = dateTime
        .atZone(ZoneId.systemDefault())
        .toInstant()
        .toEpochMilli()

    // This is an inexact alarm, so the system may defer delivery.
    alarmManager.set(
        AlarmManager.RTC_WAKEUP,
        dateTimeMillis,
        pendingIntent
    )
}

internal fun scheduleNotificationWithReminder(
    context: Context,
    postId: Long?,
    postPreviewUri: String,
    dateTime: LocalDateTime?,
    postType: PostType,
    summary: String,
    postGroupId: Long,
) {
    val c = context.applicationContext
    val startDateTime = dateTime ?: return
    val id = postId ?: return
    val now = LocalDateTime.now()
    // For example, id 2147483648 becomes 1.
    val postId2 = (id % (Int.MAX_VALUE)).toInt()
    val postGroupId2 = (postGroupId % (Int.MAX_VALUE)).toInt()
    val postGroupName = "${postGroupId}GROUP_DEFAULT_ID"

    if (startDateTime.isAfter(now)) {
        scheduleNotification(
            context = c!!,
            postId2,
            postPreviewUri,
            startDateTime,
            postType,
            summary,
            postGroupId2,
            postGroupName
        )
    }
    // The reminder uses -postId2 and is still scheduled after the start has passed, as long as
    // start plus one hour is in the future.
    startDateTime.plusHours(1)
        .takeIf { it.isAfter(now) }
        ?.let {
            scheduleNotification(
                context = c!!,
                -postId2,
                postPreviewUri,
                it,
                postType,
                summary,
                postGroupId2,
                postGroupName
            )
        }
}

internal fun cancelScheduledAlarm(context: Context, postId: Int) {
    val intent = Intent(context, NotificationReceiver::class.java)
    // Extras are not part of Intent matching, so this bare Intent with the same request code finds
    // the scheduled PendingIntent.
    val alarmPendingIntent = PendingIntent.getBroadcast(
        context, postId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    alarmPendingIntent.cancel()
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    alarmManager.cancel(alarmPendingIntent)
}

internal fun cancelScheduledNotification(context: Context, postId: Long?) {
    val cont = context.applicationContext
    // A null postId throws NullPointerException here.
    val id = (postId!! % (Int.MAX_VALUE)).toInt()
    cancelScheduledAlarm(cont!!, id)
    cancelScheduledAlarm(context, -id)
    cancelNotificationById(context, postId)
}
