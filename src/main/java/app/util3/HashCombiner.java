/*
 * Worked step: hash 1, value 0f, multiplier 31 gives (1 + 0) * 31 = 31; int overflow wraps
 * silently.
 */
package app.util3;

/**
 * Steps of a data-class hash: adds a field's hash to the running hash and multiplies.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    /** (hash + the float's hash) * multiplier. */
    public static int combine(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
