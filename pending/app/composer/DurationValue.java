/*
 * StateValue variant that carries one duration as a long.
 */
package app.composer;

public final class DurationValue extends StateValue {
    public final long duration;

    public DurationValue(long duration) {
        this.duration = duration;
    }
}
