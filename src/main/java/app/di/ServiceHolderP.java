package app.di;

/**
 * Keeps one Request in a final field assigned at construction.
 */
public final class ServiceHolderP {
    public final Request service;

    public ServiceHolderP(Request request) {
        this.service = request;
    }
}
