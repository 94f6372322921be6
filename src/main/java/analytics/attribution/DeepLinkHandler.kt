/*
 * Handles AppsFlyer deep-link results and logs each outcome under the AppsFlyerOneLink tag.
 * NOT_FOUND, ERROR and a null deep link end the handler early. Otherwise, a non-null
 * deep_link_sub1 value is saved to preferences by a coroutine launched on the shared scope.
 */
package analytics.attribution

import app.settings.SaveStringI
import app.util.MiscUtils
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.launch
import logging.ErrorLog
import logging.Logger

internal class DeepLinkHandler(deps: AttributionContext) : DeepLinkListener {
    private val deps: AttributionContext

    init {
        this.deps = deps
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        var logger: Logger
        if (result.status == DeepLinkResult.Status.NOT_FOUND) {
            logger = ErrorLog.logger
            logger.setTag("AppsFlyerOneLink")
            logger.info("Deep link not found")
            return
        } else if (result.status == DeepLinkResult.Status.ERROR) {
            logger = ErrorLog.logger
            logger.setTag("AppsFlyerOneLink")
            logger.info("There was an error getting Deep Link data: " + result.error)
            return
        }

        if (result.status == DeepLinkResult.Status.FOUND) {
            logger = ErrorLog.logger
            logger.setTag("AppsFlyerOneLink")
            logger.info("Deep link found")
        }

        // Reached for FOUND and for any status not handled by the branches above.
        val deepLink = result.deepLink

        logger = ErrorLog.logger
        logger.setTag("AppsFlyerOneLink")

        if (deepLink != null) {
            logger.info("The DeepLink data is: " + deepLink)
        } else {
            logger.info("DeepLink data came back null")
            return
        }

        // The key is checked on the raw click event, so a key that is present with a null string
        // value is still logged but nothing is saved.
        if (deepLink.clickEvent.has("deep_link_sub1")) {
            val partner = deepLink.getStringValue("deep_link_sub1")
            if (partner != null) {
                // Store the deep link value in the preferences data store
                deps.scope.launch {
                    val preferences = deps.preferenceManager
                    MiscUtils.runSuspendInSession(preferences.dataStore, SaveStringI(preferences, partner, null))
                }
            }

            // This log line runs at once without waiting for the launched save, so it may print
            // before the value is stored.
            logger = ErrorLog.logger
            logger.setTag("AppsFlyerOneLink")
            logger.info("deep_link_sub1 is: " + partner)
        } else {
            logger = ErrorLog.logger
            logger.setTag("AppsFlyerOneLink")
            logger.info("deep_link_sub1 not found")
        }
    }
}
