/*
 * A FlowKind that carries a timestamp in milliseconds and an int index, both fixed at
 * construction.
 */
package app.feature.media;


public final class TimedPosition extends FlowKind {
    public final long timestampMillis;
    public final int index;

    public TimedPosition(long timestampMillis, int index) {
        this.timestampMillis = timestampMillis;
        this.index = index;
    }
}
