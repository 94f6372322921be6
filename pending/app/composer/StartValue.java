/*
 * Data-free StateValue variant, shared through its static INSTANCE.
 */
package app.composer;

public final class StartValue extends StateValue {
    public static final StartValue INSTANCE = new StartValue();
}
