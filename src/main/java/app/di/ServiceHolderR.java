package app.di;

/**
 * Wraps a single Request, fixed for the lifetime of the holder.
 */
public final class ServiceHolderR {
    public final Request service;

    public ServiceHolderR(Request request) {
        this.service = request;
    }
}
