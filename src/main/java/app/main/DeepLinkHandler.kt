package app.main

import android.content.Intent
import androidx.core.util.Consumer
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import io.intercom.android.sdk.Intercom

class DeepLinkHandler(private val navController: NavHostController) : Consumer<Intent> {
    override fun accept(value: Intent) {
        // An intent without a data URI is ignored.
        val intent = value
        val uri = intent.data ?: return
        val path = uri.path
        // Intercom conversation paths go to the SDK; every other URI navigates inside the app.
        if (path != null && "intercom_sdk/conversation_id" in path) {
            Intercom.client().handlePushMessage()
        } else {
            // Pops back to "main", not inclusive, so the linked screen opens over the main route.
            val opts = navOptions { popUpTo("main") }
            navController.navigate(NavDeepLinkRequest(uri, null, null), opts)
        }
    }
}
