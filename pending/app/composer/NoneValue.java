/*
 * Data-free StateValue variant, shared through its static INSTANCE.
 */
package app.composer;

public final class NoneValue extends StateValue {
    public static final NoneValue INSTANCE = new NoneValue();
}
