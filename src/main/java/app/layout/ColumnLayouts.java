/*
 * Completes text already held in the caller's builder: with "Item(id=" in it, value 5 and suffix
 * ")" give "Item(id=5)", and the builder keeps that text.
 */
package app.layout;

/**
 * String building shared by the generated toString methods.
 */
public final class ColumnLayouts {
    private ColumnLayouts() {
    }

    /** Appends value, then suffix, to builder and returns the whole text. */
    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
