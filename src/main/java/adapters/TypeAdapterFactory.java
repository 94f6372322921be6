/*
 * Contract for producing a TypeAdapter from a Gson instance and a TypeToken.
 */
package adapters;

public interface TypeAdapterFactory {
    TypeAdapter create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken typetoken);
}
