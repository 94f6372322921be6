/*
 * Base for converters between Java objects and JSON. Subclasses supply read and write over token
 * streams, and the final helpers wrap Readers, Writers, Strings and JsonElement trees around those
 * two methods. The String and tree helpers turn an IOException into JsonIOException, while the
 * Reader and Writer helpers let it propagate. nullSafe returns a wrapper that handles JSON null
 * before delegating.
 */
package adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

public abstract class TypeAdapter {
    public TypeAdapter() {
    }

    public final Object fromJson(Reader reader) throws IOException {
        // The JsonReader is not closed here, so the caller keeps ownership of the Reader.
        return this.read(new JsonReader(reader));
    }

    public final Object fromJsonTree(JsonElement jsonobject) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // JsonTreeReader presents the element as a token stream, so the same read logic serves
            // both text and trees.
            com.google.gson.internal.bind.JsonTreeReader jsontreereader = new com.google.gson.internal.bind.JsonTreeReader(jsonobject);
            return this.read(jsontreereader);
        } catch (IOException ioexception) {
            throw new JsonIOException(ioexception);
        }
    }

    public abstract Object read(JsonReader jsonreader);

    /**
     * Kind 2 of WrappingAdapter reads and writes null itself and passes every other value to this
     * adapter.
     */
    public final TypeAdapter nullSafe() {
        return new WrappingAdapter(this, 2);
    }

    public final String toJson(Object obj) {
        StringWriter stringwriter = new StringWriter();
        try {
            this.toJson(stringwriter, obj);
            return stringwriter.toString();
        } catch (IOException ioexception) {
            throw new JsonIOException(ioexception);
        }
    }

    public final JsonElement toJsonTree(Object obj) {
        try {
            if (false) {
                throw (IOException) null;
            }
            com.google.gson.internal.bind.JsonTreeWriter jsontreewriter = new com.google.gson.internal.bind.JsonTreeWriter();
            this.write(jsontreewriter, obj);
            // In Gson, get throws IllegalStateException if write left no single complete value.
            return jsontreewriter.get();
        } catch (IOException ioexception) {
            throw new JsonIOException(ioexception);
        }
    }

    public abstract void write(JsonWriter jsonwriter, Object obj);

    public final Object fromJson(String s) throws IOException {
        return this.fromJson(new StringReader(s));
    }

    public final void toJson(Writer writer, Object obj) throws IOException {
        // The JsonWriter is neither flushed nor closed here, so a buffering Writer is left for the
        // caller to flush.
        this.write(new JsonWriter(writer), obj);
    }
}
