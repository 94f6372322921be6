/*
 * Receives conversion data from AppsFlyer and forwards it to Adapty. On success it links the
 * device's AppsFlyer UID as an integration identifier, then passes the raw data on as AppsFlyer
 * attribution. The other callbacks do nothing.
 */
package analytics.attribution

import android.app.Application
import com.adapty.Adapty
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

internal class AttributionListener(
    private val application: Application
) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
        val uid =
            AppsFlyerLib.getInstance().getAppsFlyerUID(application.getApplicationContext())
        // The identifier is set only when a UID is available, but the attribution update runs
        // either way.
        if (uid != null) {
            Adapty.setIntegrationIdentifier("appsflyer_id", uid) { error ->

            }
        }
        Adapty.updateAttribution(conversionData, "appsflyer") { error ->
        }
    }

    override fun onConversionDataFail(error: String?) {
    }

    override fun onAppOpenAttribution(attribution: MutableMap<String, String>?) {
    }

    override fun onAttributionFailure(attributionError: String?) {
    }
}
