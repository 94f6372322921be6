package app.di;

/**
 * Carries one Request and exposes it through a final field.
 */
public final class ServiceHolderM {
    public final Request service;

    public ServiceHolderM(Request request) {
        this.service = request;
    }
}
