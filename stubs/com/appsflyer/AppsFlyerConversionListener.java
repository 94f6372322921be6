// Stand-in for the AppsFlyer SDK, which can't be had here: only the members that the app calls; it
// does no network work.
package com.appsflyer;

import java.util.Map;

/** Receives the install attribution (conversion data) once the tracker has started. */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attribution);

    void onAttributionFailure(String error);
}
