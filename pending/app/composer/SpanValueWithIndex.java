/*
 * StateValue variant that pairs a span in units, stored as a long, with an int index.
 */
package app.composer;

public final class SpanValueWithIndex extends StateValue {
    public final long spanInUnit;
    public final int index;

    public SpanValueWithIndex(long spanInUnit, int index) {
        this.spanInUnit = spanInUnit;
        this.index = index;
    }
}
