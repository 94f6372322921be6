/*
 * StateValue variant that carries one time value as a long.
 */
package app.composer;

public final class TimeValue extends StateValue {
    public final long time;

    public TimeValue(long time) {
        this.time = time;
    }
}
