/*
 * Adds no behaviour; each subclass decides which adapter getSerializationDelegate returns.
 */
package bind;

import adapters.TypeAdapter;

/**
 * Type adapter that hands serialization to another adapter, which it names.
 */
public abstract class SerializationDelegatingTypeAdapter extends TypeAdapter {
    public abstract TypeAdapter getSerializationDelegate();
}
