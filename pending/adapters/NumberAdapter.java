/*
 * Converts between JSON numbers and boxed floating-point values, with the kind field choosing the
 * behavior. Kind 0 reads and writes Double, and kind 1 reads and writes Float. Any other kind
 * skips the incoming value on read and writes null. JSON null maps to Java null both ways for
 * kinds 0 and 1. Checked I/O exceptions from the stream leave unchecked through rethrow.
 */
package adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class NumberAdapter extends TypeAdapter {
    public final int kind;

    public NumberAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object read(JsonReader reader) {
        try {
            switch (this.kind) {
                case 0:
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        Double dbl = null;
                        return dbl;
                    }
                    return reader.nextDouble();

                case 1:
                    if (reader.peek() == JsonToken.NULL) {
                        reader.nextNull();
                        Float flt = null;
                        return flt;
                    }
                    // The parsed double is narrowed to float, so precision beyond float is lost;
                    // for example, 0.1 comes back as 0.1f.
                    return (float) reader.nextDouble();

                default:
                    // Skipping consumes the whole next value, including a nested array or object,
                    // so the reader stays positioned for the next token.
                    reader.skipValue();
                    return null;
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void write(JsonWriter writer, Object obj) {
        try {
        switch (this.kind) {
            case 0:
                Number dbl = (Number) obj;
                if (dbl == null) {
                    writer.nullValue();
                } else {
                    double a = dbl.doubleValue();
                    Gson.checkValidFloatingPoint(a);
                    writer.value(a);
                }
                break;

            case 1:
                Number flt = (Number) obj;
                if (flt == null) {
                    writer.nullValue();
                } else {
                    float floatValue = flt.floatValue();
                    Gson.checkValidFloatingPoint(floatValue);
                    // A Number that is not a Float is re-boxed from its float value, so the writer
                    // always receives a Float; a Float is passed through unchanged.
                    writer.value(!(flt instanceof Float) ? Float.valueOf(floatValue) : flt);
                }
                break;

            default:
                writer.nullValue();
                break;
        }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        // Kind 2 reports a fixed name, and every other kind falls back to Object's default text.
        switch (this.kind) {
            case 2:
                return "AnonymousOrNonStaticLocalClassAdapter";

            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
