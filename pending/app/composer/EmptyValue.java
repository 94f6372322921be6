/*
 * Data-free StateValue variant, shared through its static INSTANCE.
 */
package app.composer;

public final class EmptyValue extends StateValue {
    public static final EmptyValue INSTANCE = new EmptyValue();
}
