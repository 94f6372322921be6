/*
 * Keeps the single Request passed to the constructor in the field service.
 */
package app.di;

public final class ServiceHolderK {
    public final Request service;

    public ServiceHolderK(Request request) {
        this.service = request;
    }
}
