package app.cropper.ui;

/**
 * Holds one static value, built once at class load by passing a fixed int, a PreviewButtons body
 * and false to a.a_2.u.
 */
public abstract class ComposableSingletonsC {
    public static final Z.a_2 lambda4 = a.a_2.u(
            -2082619664, PreviewButtons.lambda4Body, false);
}
