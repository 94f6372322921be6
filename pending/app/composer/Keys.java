/*
 * Two ComposableBlock constants, built once by composableInstance from the first and second
 * tutorial contents, each with a fixed key.
 */
package app.composer;

import app.compose.ComposableBlock;
import app.composefactory.ComposeFactoryKt;

public abstract class Keys {
    public static final ComposableBlock first = ComposeFactoryKt.composableInstance(-967350617, TutorialContentLambda.firstContent, false);
    public static final ComposableBlock second = ComposeFactoryKt.composableInstance(1505426974, TutorialContentLambda.secondContent, false);
}
