/*
 * Nine shared instances are created at class initialization. They carry no fields of their own, so
 * code tells them apart by reference, comparing against the static field that holds each one.
 */
package app.main;

public final class MarkerObject extends MainSideEffect {
    public static final MarkerObject alpha = new MarkerObject();
    public static final MarkerObject beta = new MarkerObject();
    public static final MarkerObject gamma = new MarkerObject();
    public static final MarkerObject delta = new MarkerObject();
    public static final MarkerObject epsilon = new MarkerObject();
    public static final MarkerObject zeta = new MarkerObject();
    public static final MarkerObject eta = new MarkerObject();
    public static final MarkerObject theta = new MarkerObject();
    public static final MarkerObject iota = new MarkerObject();
}
