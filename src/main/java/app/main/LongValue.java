/*
 * Side effect carrying a single long, set once at construction.
 */
package app.main;

public final class LongValue extends MainSideEffect {
    public final long value;

    public LongValue(long j) {
        super();
        this.value = j;
    }
}
