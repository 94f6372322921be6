/*
 * Three ComposableBlock constants, created once by composableInstance from the third, fourth and
 * fifth tutorial contents, each under its own fixed key.
 */
package app.composer;

import app.compose.ComposableBlock;
import app.composefactory.ComposeFactoryKt;

public abstract class Keys2 {
    public static final ComposableBlock first = ComposeFactoryKt.composableInstance(1715393742, TutorialContentLambda.thirdContent, false);
    public static final ComposableBlock second = ComposeFactoryKt.composableInstance(1827962053, TutorialContentLambda.fourthContent, false);
    public static final ComposableBlock third = ComposeFactoryKt.composableInstance(2077240454, TutorialContentLambda.fifthContent, false);
}
