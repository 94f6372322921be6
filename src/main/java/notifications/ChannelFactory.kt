/*
 * Creates the notification channel under one fixed id, so the code that registers the channel and
 * the code that posts notifications refer to the same constant.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * Makes the channel that the post reminders are posted on; ShowMediaNotification builds them
 * with [CHANNEL_ID].
 */
object ChannelFactory {
    /**
     * Registering a channel again with this id updates the existing channel instead of adding a
     * second one.
     */
    const val CHANNEL_ID = "NOTIFICATION_CHANNEL_ID"

    /** A channel of default importance named [name]; the caller sets its description. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun create(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
}
