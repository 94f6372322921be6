// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work.
package com.appsflyer.share

import android.content.Context
import com.appsflyer.AppsFlyerLib

object ShareInviteHelper {
    /** A link generator on the OneLink template set with AppsFlyerLib.setAppInviteOneLink. */
    @JvmStatic
    fun generateInviteUrl(context: Context): LinkGenerator =
        LinkGenerator(AppsFlyerLib.getInstance().appInviteOneLinkId)
}
