/*
 * Forwarding adapter used to break cyclic adapter dependencies. The delegate starts as null and
 * must be assigned before any read or write; after that, every call goes straight to it.
 */
package adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class DelegatingAdapter extends bind.SerializationDelegatingTypeAdapter {
    public TypeAdapter delegate = null;

    @Override
    public final TypeAdapter getSerializationDelegate() {
        TypeAdapter jsonadapter = delegate;
        // A null delegate means resolution has not finished, so any use fails at once with
        // IllegalStateException.
        if (jsonadapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        } else {
            return jsonadapter;
        }
    }

    @Override
    public final Object read(JsonReader jsonreader) {
        return getSerializationDelegate().read(jsonreader);
    }

    @Override
    public final void write(JsonWriter jsonwriter, Object obj) {
        getSerializationDelegate().write(jsonwriter, obj);
    }
}
