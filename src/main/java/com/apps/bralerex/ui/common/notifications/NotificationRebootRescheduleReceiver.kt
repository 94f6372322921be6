/*
 * Broadcast receiver that, after the device finishes booting, fills its dependencies from the
 * application component and hands the work to RebootRescheduleJob on an injected coroutine scope.
 * onReceive always injects first. For ACTION_BOOT_COMPLETED it then calls goAsync, so the
 * broadcast stays open while the job runs in the scope. Every other action is ignored.
 */
package com.apps.bralerex.ui.common.notifications

import account.sync.AccountUpdater
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.AppComponent
import com.apps.bralerex.App
import dagger.hilt.android.AndroidEntryPoint
import app.bralerex.instagram.PublicationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifications.NotificationHandler
import notifications.RebootRescheduleJob

@AndroidEntryPoint
class NotificationRebootRescheduleReceiver : BroadcastReceiver() {

    @Inject
    lateinit var reminderScheduler: PublicationRepository

    @Inject
    lateinit var alarmScheduleUseCase: AccountUpdater

    @Inject
    lateinit var coroutineScope: CoroutineScope

    /**
     * Fills the injected fields from the app component, as Hilt's generated receiver base does
     * before every onReceive; the component is the receivers' entry point.
     */
    private fun inject(context: Context) {
        // The casts assume the application is App and its generated component is both a
        // NotificationHandler and an AppComponent; otherwise a ClassCastException is thrown.
        val component = (context.applicationContext as App).generatedComponent() as NotificationHandler as AppComponent
        reminderScheduler = component.providePublicationRepositoryProvider.get() as PublicationRepository
        alarmScheduleUseCase = component.accountUpdater()
        coroutineScope = component.provideExternalScopeIOProvider.get() as CoroutineScope
    }

    override fun onReceive(context: Context, intent: Intent?) {
        inject(context)
        // A null intent falls to the else branch and does nothing.
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                val pendingResult = goAsync()
                // The job finishes the pending result once every post is rescheduled.
                coroutineScope.launch {
                    RebootRescheduleJob(this@NotificationRebootRescheduleReceiver, pendingResult, context).run()
                }
            }

            else -> {}
        }
    }
}
