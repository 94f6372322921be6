/*
 * Builds and posts a grouped "post ready" notification from the extras of a broadcast intent. It
 * loads a cover image, choosing a video thumbnail or an image bitmap, and falls back to no image
 * when loading fails. It creates a PendingIntent that opens MainActivity with an in-app
 * publication URI. It posts a group summary under the group id and the post's own notification
 * under the post id, then finishes the broadcast's pending result.
 */
package notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.graphics.toArgb
import androidx.core.app.NotificationCompat
import androidx.core.net.toUri
import com.apps.bralerex.R
import app.post.PostType
import com.apps.bralerex.ui.common.notifications.NotificationReceiver
import com.apps.bralerex.ui.main.MainActivity
import java.io.File
import java.util.Locale
import kotlin.math.abs
import theme.NotificationColor

class ShowMediaNotification(private val intent: Intent, private val context: Context, private val notificationReceiver: NotificationReceiver, private val result: BroadcastReceiver.PendingResult) {
    fun run() {
        // The cover path is force-unwrapped below, so a missing COVER_EXTRA throws before anything
        // is posted.
        val coverUri = intent.getStringExtra("COVER_EXTRA")
        val postId = intent.getIntExtra("POST_ID_EXTRA", 0)
        // The absolute value is used only in the link, while notify uses the raw id. For example,
        // an id of -42 gives id=42 in the URI and notification id -42.
        val absolutePostId = abs(postId)
        val postType = intent.getSerializableExtra("POST_TYPE_EXTRA") as PostType
        val prefix = intent.getStringExtra("SUMMARY_EXTRA")
        val groupId = intent.getIntExtra("GROUP_ID_EXTRA", 0)
        val groupKey = intent.getStringExtra("GROUP_NAME_EXTRA")
        // The media type is chosen by the last three characters only. For example, "clip.MP4" is
        // treated as a video and "photo.jpg" as an image.
        val isVideo = coverUri!!.takeLast(3).lowercase(Locale.ROOT) == "mp4"
        val cover: Bitmap? = try {
            if (isVideo) {
                ThumbnailUtils.createVideoThumbnail(coverUri, MediaStore.Images.Thumbnails.MINI_KIND)
            } else {
                MediaStore.Images.Media.getBitmap(context.contentResolver, Uri.fromFile(File(coverUri)))
            }
        } catch (e: Exception) {
            // Any loading exception leaves the cover null, and the notification is then posted
            // without a large icon.
            null
        }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // In-app link that opens the publication screen from the push
        val publicationLink = "publication/type=${postType.name}&id=${absolutePostId.toLong()}&fromPush=true"
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            Intent(
                Intent.ACTION_VIEW,
                "app://app.example/$publicationLink".toUri(),
                context.applicationContext,
                MainActivity::class.java
            ).apply {
                // This replaces the ACTION_VIEW given to the constructor. The activity receives
                // ACTION_MAIN with the launcher category, and the publication URI stays as the
                // intent's data.
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            },
            flags
        )
        val backgroundColor = NotificationColor.toArgb()
        // Despite its name, this builds the group summary, since setGroupSummary(true) is set,
        // with no title or tap action.
        val singleNotificationBuilder = NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID").apply {
            setSmallIcon(R.drawable.ic_logo_mini)
            color = backgroundColor
            setStyle(NotificationCompat.InboxStyle())
            setGroup(groupKey)
            setGroupSummary(true)
        }.build()
        // When SUMMARY_EXTRA is absent, the default profile string is used as both the text and
        // the inbox line.
        val notificationSummary =
            prefix ?: context.getString(R.string.default_profile)
        // This is the per-post notification that carries the title, the text, the cover and the
        // tap action.
        val summaryNotificationBuilder = NotificationCompat.Builder(context, "NOTIFICATION_CHANNEL_ID").apply {
            setSmallIcon(R.drawable.ic_logo_mini)
            color = backgroundColor
            setGroup(groupKey)
            setContentTitle(context.getString(R.string.notification_post_ready_title))
            setContentIntent(pendingIntent)
            setContentText(notificationSummary)
            setStyle(NotificationCompat.InboxStyle().addLine(notificationSummary))
            setLargeIcon(cover)
        }.build()
        val manager = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // If groupId equals postId, for example when both extras are missing and default to 0, the
        // second notify replaces this summary.
        manager.notify(groupId, singleNotificationBuilder)
        manager.notify(postId, summaryNotificationBuilder)
        result.finish()
    }
}
