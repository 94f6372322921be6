/*
 * Holds four shared composable blocks, created once at class initialization. Each wraps one
 * IconContent value under its own integer key and passes false as the third argument.
 */
package app.main;

import app.ui.compose.ComposeFactoryKt;
import app.ui.lambda.ComposableBlock;

public abstract class ComposableLambdasB {
    public static final ComposableBlock lambdaTitle = ComposeFactoryKt.composableLambda(2101435300, IconContent.ICON_ONE, false);
    public static final ComposableBlock lambdaSubtitle = ComposeFactoryKt.composableLambda(1229000351, IconContent.ICON_TWO, false);
    public static final ComposableBlock lambdaContent = ComposeFactoryKt.composableLambda(1206828813, IconContent.ICON_THREE, false);
    public static final ComposableBlock lambdaTrailing = ComposeFactoryKt.composableLambda(-1456272061, IconContent.ICON_FOUR, false);
}
