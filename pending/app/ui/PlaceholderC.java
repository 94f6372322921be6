/*
 * Single shared HomeSection instance without any state.
 */
package app.ui;

public final class PlaceholderC extends HomeSection {
    public static final PlaceholderC instance = new PlaceholderC();
}
