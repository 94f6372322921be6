/*
 * Section marker holding one long value, fixed at construction.
 */
package app.ui;

public final class CellId extends HomeSection {
    public final long value;

    public CellId(long value) {
        this.value = value;
    }
}
