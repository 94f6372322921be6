/*
 * Side effect carrying a single boolean, set once at construction.
 */
package app.main;

public final class BooleanValue extends MainSideEffect {
    public final boolean enabled;

    public BooleanValue(boolean z) {
        super();
        this.enabled = z;
    }
}
