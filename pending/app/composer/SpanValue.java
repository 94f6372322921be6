/*
 * StateValue variant that pairs a long span with an int id.
 */
package app.composer;

public final class SpanValue extends StateValue {
    public final long span;
    public final int id;

    public SpanValue(long span, int id) {
        this.span = span;
        this.id = id;
    }
}
