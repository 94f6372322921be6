/*
 * Reads JSON numbers as Long and writes any Number as its string form, with JSON null passing
 * through in both directions. Checked I/O exceptions leave unchecked through rethrow.
 */
package adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class LongAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonreader) {
        try {
            if (jsonreader.peek() == JsonToken.NULL) {
                jsonreader.nextNull();
                return null;
            } else {
                // Gson's nextLong also accepts a quoted numeric string, and it throws on a value
                // such as 1.5 or one beyond the long range.
                return jsonreader.nextLong();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void write(JsonWriter jsonwriter, Object obj) {
        Number number = (Number) obj;
        try {
        if (number == null) {
            jsonwriter.nullValue();
        } else {
            // Passing toString writes a JSON string, so 42 is emitted as "42" rather than as a
            // bare number.
            jsonwriter.value(number.toString());
        }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
