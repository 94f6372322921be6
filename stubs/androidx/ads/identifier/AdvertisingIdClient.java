// Stand-in for the device's advertising-id service (androidx.ads.identifier), which no registry
// here serves: only the members that the app calls. It answers as an emulator without Play
// services would: no advertising-id provider is available.
package androidx.ads.identifier;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /** Always false: there is no advertising-id provider on this device. */
    public static boolean isAdvertisingIdProviderAvailable(Context context) {
        // The context goes unused, unlike the library, which looks for installed providers through
        // it.
        return false;
    }

    /** A future that has already failed, as the real client's does when no provider is there. */
    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        return Futures.immediateFailedFuture(
                new IllegalStateException("No compatible advertising-id provider is available."));
    }
}
