/*
 * Request.get() creates this when kind is 0 and id is 7, passing itself; nothing else is stored.
 */
package app.di;

/**
 * Holds the Request for id 7. The reference is final and fixed at construction.
 */
public final class ProviderEight {
    public final Request service;

    public ProviderEight(Request request) {
        this.service = request;
    }
}
