// Stand-in for the Adapty billing SDK, which can't be had here: only the members that the app calls;
// it does no network work and always answers unpaid: there is no paywall or product to load, no
// store to buy from, and the profile has no active access level. Only a test may set it paid, with
// setPaidForTest. Every callback is answered at once, on the calling thread.
package com.adapty

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ErrorCallback
import com.adapty.utils.FileLocation
import com.adapty.utils.ResultCallback
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object Adapty {
    private const val ACCESS_LEVEL = "premium"

    private val profileId = UUID.randomUUID().toString()

    @Volatile
    private var customerUserId: String? = null

    @Volatile
    private var fallback: FileLocation? = null

    @Volatile
    private var paidForTest = false

    private val integrationIds = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun activate(context: Context, apiKey: String, observerMode: Boolean, customerUserId: String?) {
        // Only the customer user id is kept; the context, key and observer mode are ignored, where
        // the SDK sets itself up with them.
        this.customerUserId = customerUserId
    }

    /** Keeps the location of the fallback paywalls; the file is not read. */
    @JvmStatic
    fun setFallback(location: FileLocation, callback: ErrorCallback?) {
        fallback = location
        callback?.onResult(null)
    }

    @JvmStatic
    fun getPaywall(placementId: String, locale: String?, callback: ResultCallback<AdaptyResult<AdaptyPaywall>>) {
        // Fails even after setFallback, whereas the SDK answers from the fallback paywalls when
        // its server can't be reached.
        callback.onResult(error("paywall '$placementId' can't be loaded: no paywall server", AdaptyErrorCode.REQUEST_FAILED))
    }

    @JvmStatic
    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<AdaptyResult<List<AdaptyPaywallProduct>>>) {
        callback.onResult(error("products can't be loaded: no store", AdaptyErrorCode.REQUEST_FAILED))
    }

    /**
     * Does nothing here; the SDK records the paywall view for its analytics.
     */
    @JvmStatic
    fun logShowPaywall(paywall: AdaptyPaywall) {
    }

    /** Fails (no store) unless a test has set the stand-in paid. */
    @JvmStatic
    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyResult<AdaptyProfile>>) {
        callback.onResult(
            if (paidForTest) AdaptyResult.Success(paidProfile())
            else error("purchase of ${product.vendorProductId} failed: no store", AdaptyErrorCode.BILLING_SERVICE_UNAVAILABLE)
        )
    }

    /** Finds nothing to restore unless a test has set the stand-in paid. */
    @JvmStatic
    fun restorePurchases(callback: ResultCallback<AdaptyResult<AdaptyProfile>>) {
        callback.onResult(
            if (paidForTest) AdaptyResult.Success(paidProfile())
            else error("no purchases to restore", AdaptyErrorCode.NO_PURCHASES_TO_RESTORE)
        )
    }

    @JvmStatic
    fun setIntegrationIdentifier(key: String, value: String, callback: ErrorCallback) {
        integrationIds[key] = value
        callback.onResult(null)
    }

    @JvmStatic
    fun updateAttribution(attribution: Any, source: String, callback: ErrorCallback) {
        callback.onResult(null)
    }

    /** Test-only: no app code calls this. Paid gives the profile an active access level. */
    @VisibleForTesting
    @JvmStatic
    fun setPaidForTest(paid: Boolean) {
        paidForTest = paid
    }

    private fun paidProfile(): AdaptyProfile = AdaptyProfile(
        profileId,
        customerUserId,
        mapOf(ACCESS_LEVEL to AdaptyProfile.AccessLevel(ACCESS_LEVEL, true)),
    )

    private fun error(message: String, code: AdaptyErrorCode) = AdaptyResult.Error(AdaptyError(message, code))
}
