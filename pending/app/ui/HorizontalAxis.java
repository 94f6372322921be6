/*
 * Two distinct shared HomeSection instances, first and second.
 */
package app.ui;

public final class HorizontalAxis extends HomeSection {
    public static final HorizontalAxis first = new HorizontalAxis();
    public static final HorizontalAxis second = new HorizontalAxis();
}
