package app.di;

/**
 * Holds a single Request reference, set in the constructor.
 */
public final class ServiceHolderO {
    public final Request service;

    public ServiceHolderO(Request request) {
        this.service = request;
    }
}
