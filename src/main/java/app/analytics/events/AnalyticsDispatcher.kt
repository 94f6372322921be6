/*
 * Sends each analytics event to the providers the event lists, turning its parameter map into each
 * SDK's own format. While ready is false, sendEvent only appends the event to pendingEvents. Once
 * ready is true, it launches a coroutine on the given scope that calls each listed provider in a
 * fixed order and then writes a log line. The four lateinit SDK handles must be assigned before
 * ready becomes true, or the launched coroutine fails on first access.
 */
package app.analytics.events

import android.content.Context
import android.os.Bundle
import app.cache.ProfileCache
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.pushwoosh.inapp.InAppManager
import com.pushwoosh.tags.TagsBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.ErrorLog
import org.json.JSONObject
import tracking.Tracker

class AnalyticsDispatcher(
    val context: Context,
    val scope: CoroutineScope,
    val profileCache: ProfileCache,
) {
    lateinit var analyticsFirebase: FirebaseAnalytics
    lateinit var analyticsAmplitude: Tracker
    lateinit var analyticsAppsFlyer: AppsFlyerLib
    lateinit var analyticsPushwoosh: InAppManager

    /**
     * Checked on every sendEvent call; while false, events are buffered and nothing reaches any
     * provider.
     */
    var ready = false

    // Events sent before the dispatcher is ready are kept here.
    val pendingEvents = mutableListOf<AnalyticsEvent>()

    fun sendEvent(event: AnalyticsEvent) {
        if (!ready) {
            pendingEvents += event

            return
        }

        scope.launch {
            val providers = event.providers
            val eventName = event.eventName
            val params = event.params

            if (AnalyticsProvider.ANALYTICS_FIREBASE in providers) {
                val bundle = Bundle()
                for ((key, value) in params) {
                    // Firebase receives only strings here: every value goes through toString, so
                    // an Int 3 is logged as "3".
                    bundle.putString(key, value.toString())
                }
                analyticsFirebase.logEvent(eventName, bundle)
            }

            if (AnalyticsProvider.ANALYTICS_AMPLITUDE in providers) {
                analyticsAmplitude.logEvent(eventName, JSONObject(params))
            }

            if (AnalyticsProvider.ANALYTICS_APPSFLYER in providers) {
                analyticsAppsFlyer.logEvent(context, eventName, params)
            }

            if (AnalyticsProvider.ANALYTICS_PUSHWOOSH in providers) {
                // An empty params map becomes null, so the event is posted with no attributes;
                // otherwise the map goes through JSONObject into a TagsBundle.
                analyticsPushwoosh.postEvent(eventName, params.takeIf { it.isNotEmpty() }
                    ?.let { JSONObject(it) }
                    ?.let { TagsBundle.Builder().putAll(it).build() }
                )
            }

            // Runs after every provider call in the same coroutine, so it is reached only if none
            // of those calls throws.
            val logger = ErrorLog.logger
            logger.setTag("Analytics")
            logger.log("Event was sent: $eventName. Params: $params.")
        }
    }
}
