package app.main

import android.content.Intent
import app.entry.query.TaggedHolder
import io.intercom.android.sdk.Intercom

class DeepLinkHandler(private val navController: V1.s_2) : w1.a_2 {
    override fun accept(value: Any?) {
        // A null intent, or one without a data URI, is ignored.
        val intent = value as Intent? ?: return
        val uri = intent.data ?: return
        val path = uri.path
        // Intercom conversation paths go to the SDK; every other URI navigates inside the app.
        if (path != null && "intercom_sdk/conversation_id" in path) {
            Intercom.client().handlePushMessage()
        } else {
            // The pop-up target id is the hash of the "main" route, and j repeats that name.
            val popUpToId = V1.g_2.a("main").hashCode()
            val opts = V1.J_2(false, false, popUpToId, false, false, -1, -1, -1, -1)
            opts.j = "main"
            navController.p(TaggedHolder(uri, null, null, 11), opts)
        }
    }
}
