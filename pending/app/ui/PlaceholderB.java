/*
 * One shared HomeSection instance that carries no fields.
 */
package app.ui;

public final class PlaceholderB extends HomeSection {
    public static final PlaceholderB instance = new PlaceholderB();
}
