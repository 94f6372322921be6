/*
 * Wraps another adapter and picks a behavior by kind. Kind 0 maps one number to an AtomicLong, and
 * kind 1 maps a JSON array of numbers to an AtomicLongArray. Any other kind adds null handling
 * around the delegate. In every case the delegate converts each individual number, so the JSON
 * form of each long is whatever the delegate reads or writes. Checked exceptions leave unchecked
 * through rethrow.
 */
package adapters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class WrappingAdapter extends TypeAdapter {
    public final int kind;
    public final TypeAdapter delegate;

    public WrappingAdapter(TypeAdapter typeadapter, int i) {
        kind = i;
        delegate = typeadapter;
    }

    @Override
    public final Object read(JsonReader jsonreader) {
        try {
            switch (kind) {
                case 0:
                    Number number = (Number) delegate.read(jsonreader);
                    // The delegate must return a non-null Number here; a null makes longValue
                    // throw NullPointerException.
                    return new AtomicLong(number.longValue());
                case 1:
                    // Values go into a list first because the count is known only at endArray. For
                    // example, [3,5] fills the list with 3L and 5L, and then a two-slot
                    // AtomicLongArray is built from it.
                    ArrayList arraylist = new ArrayList();
                    jsonreader.beginArray();
                    while (jsonreader.hasNext()) {
                        Number number1 = (Number) delegate.read(jsonreader);
                        arraylist.add(Long.valueOf(number1.longValue()));
                    }
                    jsonreader.endArray();
                    int i = arraylist.size();
                    AtomicLongArray atomiclongarray = new AtomicLongArray(i);
                    for (int j = 0; j < i; j++)
                        atomiclongarray.set(j, ((Long) arraylist.get(j)).longValue());

                    return atomiclongarray;
            }
            // Only kinds other than 0 and 1 reach this point, since both of those cases return.
            if (jsonreader.peek() == JsonToken.NULL) {
                jsonreader.nextNull();
                return null;
            } else {
                return delegate.read(jsonreader);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public final void write(JsonWriter jsonwriter, Object obj) {
        try {
        switch (kind) {
            case 0:
                // The AtomicLong's current value is boxed as a Long for the delegate.
                Long long1 = Long.valueOf(((AtomicLong) obj).get());
                delegate.write(jsonwriter, long1);
                break;
            case 1:
                AtomicLongArray atomiclongarray = (AtomicLongArray) obj;
                jsonwriter.beginArray();
                // Each slot is read with get and written through the delegate between the
                // brackets, so an array holding 3 and 5 comes out as the delegate's form of 3
                // followed by 5.
                int i = atomiclongarray.length();
                for (int j = 0; j < i; j++) {
                    Long long2 = Long.valueOf(atomiclongarray.get(j));
                    delegate.write(jsonwriter, long2);
                }

                jsonwriter.endArray();
                break;
            default:
                // A null here is written directly and never reaches the delegate.
                if (obj == null) {
                    jsonwriter.nullValue();
                } else {
                    delegate.write(jsonwriter, obj);
                }
                break;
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
