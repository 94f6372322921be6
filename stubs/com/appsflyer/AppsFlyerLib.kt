// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work. With no attribution server to ask, a started tracker answers every
// registered listener as an offline lookup would: no conversion data, no deep link.
package com.appsflyer

import android.content.Context
import android.util.Log
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import java.util.UUID

class AppsFlyerLib private constructor() {
    private var devKey: String? = null
    private var started = false
    private var customerUserId: String? = null
    private var uid: String? = null
    private val conversionListeners = mutableListOf<AppsFlyerConversionListener>()
    private var deepLinkListener: DeepLinkListener? = null

    /** The OneLink template id that invite links are built on. */
    internal var appInviteOneLinkId: String? = null
        private set

    @Synchronized
    fun setAppInviteOneLink(oneLinkId: String) {
        appInviteOneLinkId = oneLinkId
    }

    @Synchronized
    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        if (listener != null) registerConversionListener(context, listener)
        return this
    }

    /**
     * Each listener is answered at once, on the calling thread, with a failed conversion lookup
     * and a NOT_FOUND deep link; the SDK answers later, with data from its server.
     */
    fun start(context: Context) {
        val listeners = synchronized(this) {
            if (started) return
            started = true
            conversionListeners.toList() to deepLinkListener
        }
        listeners.first.forEach(::answerConversion)
        listeners.second?.let(::answerDeepLink)
    }

    fun subscribeForDeepLink(listener: DeepLinkListener) {
        val answerNow = synchronized(this) {
            deepLinkListener = listener
            started
        }
        if (answerNow) answerDeepLink(listener)
    }

    fun registerConversionListener(context: Context, listener: AppsFlyerConversionListener) {
        val answerNow = synchronized(this) {
            conversionListeners += listener
            started
        }
        if (answerNow) answerConversion(listener)
    }

    @Synchronized
    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /** A random id made on first use and kept in the app's preferences, so it stays the same. */
    @Synchronized
    fun getAppsFlyerUID(context: Context): String? {
        uid?.let { return it }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val id = prefs.getString(KEY_UID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_UID, it).apply() }
        uid = id
        return id
    }

    /**
     * Only logged, and the context is unused; the SDK sends the event to its server.
     */
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any>?) {
        Log.d(TAG, "event $eventName $eventValues (customer user id $customerUserId)")
    }

    private fun answerConversion(listener: AppsFlyerConversionListener) {
        listener.onConversionDataFail("no conversion data: the stand-in has no attribution server")
    }

    private fun answerDeepLink(listener: DeepLinkListener) {
        listener.onDeepLinking(DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null, null))
    }

    companion object {
        private const val TAG = "AppsFlyerStandIn"
        private const val PREFS = "appsflyer_stand_in"
        private const val KEY_UID = "uid"
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
