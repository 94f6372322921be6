/*
 * Same shape as ServiceHolderK: one Request, stored once in a final field.
 */
package app.di;

public final class ServiceHolderL {
    public final Request service;

    public ServiceHolderL(Request request) {
        this.service = request;
    }
}
