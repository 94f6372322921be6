/*
 * Turns the callback-based advertising ID lookup into a suspend call that yields the ID string or
 * null, and reads the device's Android ID on demand. A missing provider or a failed lookup ends as
 * null rather than as an exception, so callers only have to handle null.
 */
package app.settings

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.ErrorLog

class AdvertisingIdFetcher(private val applicationContext: Context) {

    suspend fun fetchAdvertisingId(): String? {
        // The continuation is resumed once on each path: on success, on failure, or at once when
        // no provider exists. The trailing ?.id turns a null info into a null result.
        return suspendCoroutine<AdvertisingIdInfo?> { continuation ->
            if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(applicationContext)) {
                val future = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext)
                // The callback runs on a single-thread executor created for this call, so
                // resumption does not depend on the caller's thread.
                Futures.addCallback(
                    future,
                    object : FutureCallback<AdvertisingIdInfo> {
                        // A null info resumes with null, so the function returns null instead of
                        // failing.
                        override fun onSuccess(result: AdvertisingIdInfo?) {
                            continuation.resume(result)
                        }

                        // The throwable is neither logged nor rethrown; the caller only sees null.
                        override fun onFailure(t: Throwable) {
                            continuation.resume(null)
                        }
                    },
                    Executors.newSingleThreadExecutor()
                )
            } else {
                ErrorLog.logger.error("advertising IdProvider isn't available. Failed fetching Advertising info")
                continuation.resume(null)
            }
        }?.id
    }

    /**
     * The device's Settings.Secure.ANDROID_ID, read anew on every call; null when the system has
     * none.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String? =
        Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
}
