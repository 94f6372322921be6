// Stand-in for the device's advertising-id service (androidx.ads.identifier), which no registry
// here serves: only the members that the app calls. It answers as an emulator without Play
// services would: no advertising-id provider is available.
package androidx.ads.identifier;

/** The advertising id a provider answered with. */
public abstract class AdvertisingIdInfo {
    public abstract String getId();
}
