package adapters;

public interface TypeAdapterFactory {
    /**
     * Returns the adapter for the given type token.
     */
    TypeAdapter create(Gson gson, reflect.TypeToken typetoken);
}
