/*
 * One shared HomeSection instance holding no data.
 */
package app.ui;

public final class PlaceholderD extends HomeSection {
    public static final PlaceholderD instance = new PlaceholderD();
}
