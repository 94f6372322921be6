/*
 * Holds two static values, each built once at class load by passing a fixed int, a PreviewButtons
 * body and false to a.a_2.u.
 */
package app.cropper.ui;

public abstract class ComposableSingletonsA {
    public static final Z.a_2 lambda1 = a.a_2.u(
            -1347637375, PreviewButtons.lambda1Body, false);
    public static final Z.a_2 lambda2 = a.a_2.u(
            534151544, PreviewButtons.lambda2Body, false);
}
