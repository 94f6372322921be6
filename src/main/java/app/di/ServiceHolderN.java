package app.di;

/**
 * Wraps exactly one Request. The field cannot be reassigned later.
 */
public final class ServiceHolderN {
    public final Request service;

    public ServiceHolderN(Request request) {
        this.service = request;
    }
}
