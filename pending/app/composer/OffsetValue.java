/*
 * StateValue variant that carries one offset as a long.
 */
package app.composer;

public final class OffsetValue extends StateValue {
    public final long offset;

    public OffsetValue(long offset) {
        this.offset = offset;
    }
}
