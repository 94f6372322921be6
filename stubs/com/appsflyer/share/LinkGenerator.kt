// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work. Without the link-shortening server, the link is the long form built here
// from the OneLink template id, the brand domain and the parameters added.
package com.appsflyer.share

import android.content.Context
import android.net.Uri

class LinkGenerator internal constructor(private val oneLinkId: String?) {
    private val params = LinkedHashMap<String, String>()
    private var brandDomain: String? = null

    /** Receives the generated link, or the reason there is none. */
    interface ResponseListener {
        fun onResponse(link: String)

        fun onResponseError(error: String)
    }

    /** The parameters added so far, in the order they were added. */
    val userParams: Map<String, String>
        get() = LinkedHashMap(params)

    fun addParameter(key: String, value: String?): LinkGenerator {
        if (value != null) params[key] = value
        return this
    }

    fun setBrandDomain(domain: String?): LinkGenerator {
        brandDomain = domain
        return this
    }

    /** Answers the listener at once, on the calling thread. */
    fun generateLink(context: Context, listener: ResponseListener?) {
        if (listener == null) return
        val template = oneLinkId
        if (template.isNullOrBlank()) {
            listener.onResponseError("no OneLink template id: AppsFlyerLib.setAppInviteOneLink was not called")
            return
        }
        val builder = Uri.Builder().scheme("https")
            .authority(brandDomain ?: "app.onelink.me")
            .appendPath(template)
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        listener.onResponse(builder.build().toString())
    }
}
