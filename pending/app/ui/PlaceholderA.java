/*
 * Single shared HomeSection instance with no state of its own.
 */
package app.ui;

public final class PlaceholderA extends HomeSection {
    public static final PlaceholderA instance = new PlaceholderA();
}
