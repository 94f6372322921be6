/*
 * Holds one Request, set at construction, in a public final field.
 */
package app.di;

public final class ComponentRef {
    public final Request service;

    public ComponentRef(Request request) {
        this.service = request;
    }
}
