/*
 * Shows a media notification per received intent: goAsync keeps the broadcast alive while
 * ShowMediaNotification runs on the IO dispatcher.
 */
package com.apps.bralerex.ui.common.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import notifications.ShowMediaNotification

class NotificationReceiver : BroadcastReceiver() {

    /**
     * A SupervisorJob, so one failed launch doesn't cancel the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun onReceive(context: Context, intent: Intent) {
        val pendingResult = goAsync()
        scope.launch(Dispatchers.IO) {
            ShowMediaNotification(intent, context, this@NotificationReceiver, pendingResult).run()
        }
    }
}
