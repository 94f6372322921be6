/*
 * Holds one static value, built once at class load by passing a fixed int, a PreviewButtons body
 * and false to a.a_2.u.
 */
package app.cropper.ui;

public abstract class ComposableSingletonsB {
    public static final Z.a_2 lambda3 = a.a_2.u(
            -687419592, PreviewButtons.lambda3Body, false);
}
