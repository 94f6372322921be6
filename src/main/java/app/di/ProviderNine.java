/*
 * Request.get() creates this when kind is 0 and id is 8, passing itself; nothing else is stored.
 */
package app.di;

/**
 * Holds the Request for id 8. The reference is final and fixed at construction.
 */
public final class ProviderNine {
    public final Request service;

    public ProviderNine(Request request) {
        this.service = request;
    }
}
