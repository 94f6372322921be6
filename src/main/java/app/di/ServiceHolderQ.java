package app.di;

/**
 * Stores one Request. The field is final once the constructor returns.
 */
public final class ServiceHolderQ {
    public final Request service;

    public ServiceHolderQ(Request request) {
        this.service = request;
    }
}
