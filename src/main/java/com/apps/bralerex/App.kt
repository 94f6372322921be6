/*
 * Starts the application: it obtains an install ID before anything else, then launches
 * initialization and the config sync, plants a log tree, initializes Intercom, creates a
 * notification channel and starts housekeeping jobs on the injected scope. In the companion,
 * getOrCreateInstallId reads or creates and stores that ID, and initTracking ties attribution,
 * push, crash and analytics SDKs to a profile ID, then marks the analytics dispatcher ready and
 * sends the events it queued.
 */
package com.apps.bralerex

import android.app.NotificationManager
import android.os.Build
import androidx.datastore.preferences.core.edit
import analytics.attribution.AttributionContext
import analytics.attribution.AttributionListener
import analytics.attribution.DeepLinkHandler
import analytics.attribution.SyncReferrerAction
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.pushwoosh.Pushwoosh
import com.pushwoosh.inapp.InAppManager
import app.paywall3.ConfigDependencies
import app.paywall3.syncConfig
import core.AppScopeProvider
import dagger.hilt.android.HiltAndroidApp
import io.intercom.android.sdk.Intercom
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.ErrorLog
import logging.LogTree
import notifications.ChannelFactory
import app.settings.IndexedFlow
import app.settings.SaveInstallIdAction
import app.settings.UserPreferences
import analytics.attribution.PushwooshRegistrationCallback
import app.usecase.InitUseCase
import storage.StorageTask
import app.di.AppBootstrapTask
import app.di.AppInitTask
import app.di.DeleteTempFilesTask
import app.di.HiltBaseApplication
import app.di.JobUtils
import app.di.PreferenceClearTask
import app.di.PreferenceLaunchCounter
import app.analytics.events.AnalyticsDispatcher
import app.analytics.events.AnalyticsIdentity
import tracking.Tracker
import tracking.TrackerLifecycleCallbacks
import tracking.TrackerNames
import tracking.TrackerRegistry

@HiltAndroidApp
class App : HiltBaseApplication(), AppScopeProvider {

    @Inject
    lateinit var preferenceManager: UserPreferences

    @Inject
    lateinit var deleteAllTempFilesUseCase: StorageTask

    @Inject
    lateinit var analyticsSender: AnalyticsDispatcher

    @Inject
    lateinit var appConfig: ConfigDependencies

    @Inject
    lateinit var appsFlyerWrapper: AttributionContext

    @Inject
    override lateinit var coroutineScope: CoroutineScope

    @Inject
    lateinit var initUseCase: InitUseCase


    override fun onCreate() {
        // Hilt injects the lateinit fields during super.onCreate(), so every use of them below
        // depends on this call coming first.
        super.onCreate()

        // runBlocking holds the calling thread until bootstrap returns, so the install ID exists
        // before AppInitTask receives it.
        val installId = runBlocking(EmptyCoroutineContext) { AppBootstrapTask(this@App).bootstrap() }

        coroutineScope.launch {
            AppInitTask(this@App, installId).init()
            // The special offer starts once the remote config's delay has passed (its countdown
            // counts from the start time that syncConfig stores). It reads app_config, so it runs
            // after the start's fetchAndActivate has set the defaults.
            appConfig.scope.launch { syncConfig(appConfig) }
        }


        /** Initialize Timber Log */
        val forest = ErrorLog.forest
        val debugTree = LogTree(1)
        require(debugTree !== forest) { "Cannot plant Timber into itself." }
        val trees = ErrorLog.trees
        // The list is changed and its array snapshot rebuilt under one lock, so treeArray is only
        // replaced by a fully built copy that matches the list.
        synchronized(trees) {
            trees.add(debugTree)
            ErrorLog.treeArray = trees.toArray(arrayOfNulls<LogTree>(0))
        }

        /** Initialize Intercom */
        Intercom.initialize(
            this,
            apiKey = "YOUR_INTERCOM_API_KEY",
            appId = "YOUR_INTERCOM_APP_ID"
        )

        // Notification channels were added in API 26, so on older versions neither the channel nor
        // JobUtils is set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            JobUtils.init()
            val name = getString(R.string.channel_name)
            val mChannel = ChannelFactory.create(name)
            mChannel.description = getString(R.string.channel_description)
            val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(mChannel)
        }

        // The three housekeeping jobs are launched separately, so they run concurrently and in no
        // fixed order with each other or with AppInitTask.
        coroutineScope.launch {
            DeleteTempFilesTask(this@App).deleteTempFiles()
        }

        coroutineScope.launch {
            PreferenceLaunchCounter(this@App).countLaunch()
        }

        coroutineScope.launch {
            PreferenceClearTask(this@App).clear()
        }

    }

    companion object {

        /**
         * Reads only the current stored value, since first() stops after one element; if it is
         * null, a random UUID is created, written with DataStore edit, which suspends until the
         * write finishes, and returned.
         */
        @JvmStatic
        suspend fun getOrCreateInstallId(app: App) =
            IndexedFlow(app.preferenceManager.dataStore.data, app.preferenceManager, 13).first() as String? ?: run {
                UUID.randomUUID().toString()
                    .also { app.preferenceManager.dataStore.edit(SaveInstallIdAction(app.preferenceManager, it)) }
            }

        /**
         * The Pushwoosh ID is awaited before any analytics field is set, and ready is set only
         * after all dispatcher fields and the identity are filled, just before queued events are
         * sent.
         */
        @JvmStatic
        suspend fun initTracking(app: App, profileId: String) {
            app.run {
                appsFlyerWrapper.run {
                    // The AppsFlyer singleton is configured, started, and given deep-link and
                    // conversion listeners in one chain; the same instance is later stored as
                    // analyticsAppsFlyer.
                    val appsFlyer = AppsFlyerLib.getInstance().apply {
                        setAppInviteOneLink("YOUR_ONELINK_ID")
                        init(getString(com.apps.bralerex.R.string.ONESIGNAL_APP_ID), null, app)
                        start(app)
                        subscribeForDeepLink(DeepLinkHandler(this@run))
                        registerConversionListener(app.applicationContext, AttributionListener(app))
                    }
                    // The referrer sync is launched on the wrapper's scope and not awaited, so it
                    // may finish before or after the rest of this method.
                    scope.launch { SyncReferrerAction(this@run).invoke() }

                    // This suspends until PushwooshRegistrationCallback resumes cont. If cont is never
                    // resumed, initTracking never returns and queued events are never flushed.
                    val pushwooshId = suspendCoroutine<String> { cont ->
                        val pwInstance = Pushwoosh.getInstance()
                        pwInstance.setUserId(profileId)
                        pwInstance.registerForPushNotifications(PushwooshRegistrationCallback(cont, pwInstance))
                    }

                    analyticsSender.run {

                        analyticsFirebase = Firebase.analytics.apply {
                            setUserId(profileId)
                        }
                        Firebase.crashlytics.setUserId(profileId)

                        // Shared tracker instance for the default (null) instance name
                        val tracker = synchronized(TrackerRegistry::class.java) {
                            // The lookup-or-create runs under the class lock, so concurrent
                            // callers cannot create two trackers for the same normalized name.
                            val instanceName = TrackerNames.normalize(null)
                            val instances = TrackerRegistry.instances
                            instances[instanceName] as Tracker?
                                ?: Tracker(instanceName).also { instances[instanceName] = it }
                        }
                        synchronized(tracker) {
                            tracker.initialize(app, profileId)
                        }
                        // The flag is set before the callbacks are registered, so a later pass
                        // through this method with the same tracker skips registering a second
                        // set.
                        if (!tracker.foregroundTrackingEnabled && tracker.isReadyFor("enableForegroundTracking()")) {
                            val callbacks = TrackerLifecycleCallbacks()
                            callbacks.tracker = tracker
                            tracker.foregroundTrackingEnabled = true
                            app.registerActivityLifecycleCallbacks(callbacks)
                        }
                        analyticsAmplitude = tracker

                        analyticsAppsFlyer = appsFlyer.apply {
                            setCustomerUserId(profileId)
                        }
                        analyticsPushwoosh = InAppManager.getInstance()
                        // The identity combines the Firebase instance ID, the AppsFlyer UID, and
                        // the Pushwoosh ID awaited above.
                        profileCache.identityState.value = AnalyticsIdentity(
                            analyticsFirebase.firebaseInstanceId,
                            analyticsAppsFlyer.getAppsFlyerUID(app),
                            pushwooshId
                        )
                        // ready is set before the replay; each queued event is then passed to
                        // sendEvent, and the queue is emptied afterwards.
                        ready = true
                        pendingEvents.also {
                            it.forEach(this::sendEvent)
                            it.clear()
                        }
                    }

                }
            }
        }
    }
}
