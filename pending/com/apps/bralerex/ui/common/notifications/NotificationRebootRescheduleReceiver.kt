package com.apps.bralerex.ui.common.notifications

import account.sync.AccountUpdater
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import app.bralerex.instagram.PublicationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationRebootRescheduleReceiver : BroadcastReceiver() {

    @Inject
    lateinit var reminderScheduler: PublicationRepository

    @Inject
    lateinit var alarmScheduleUseCase: AccountUpdater

    @Inject
    lateinit var coroutineScope: CoroutineScope

    override fun onReceive(context: Context, intent: Intent?) {
        // Only boot completion reschedules. Any other action returns at once without calling
        // goAsync().
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // goAsync() keeps the broadcast alive after onReceive returns, so the suspend
                // reschedule can finish.
                val pendingResult = goAsync()
                coroutineScope.launch {
                    try {
                        reminderScheduler.rescheduleNotifications(context)
                    } finally {
                        pendingResult.finish()
                    }
                }
            }

            else -> {}
        }
    }
}
