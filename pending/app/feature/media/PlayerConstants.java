/*
 * Holds one shared OPTIONS value, built once when the class initializes.
 */
package app.feature.media;

public abstract class PlayerConstants {
    public static final Z.a_2 OPTIONS = a.a_2.u(873694746, PreviewIconContent.instance, false);
}
