/*
 * Holds eight composable blocks that are created once, when the class is first initialized, and
 * then shared. Each block wraps one TutorialContent step under its own integer key, and every one
 * passes false as the third argument to composableLambda.
 */
package app.main;

import app.ui.compose.ComposeFactoryKt;
import app.ui.lambda.ComposableBlock;

public abstract class ComposableLambdasA {
    /**
     * Fields pair with steps in declaration order, from lambdaHeader with STEP_ONE to lambdaAction
     * with STEP_EIGHT. The field names do not say which step they hold, so check the second
     * argument.
     */
    public static final ComposableBlock lambdaHeader = ComposeFactoryKt.composableLambda(1169644202, TutorialContent.STEP_ONE, false);
    public static final ComposableBlock lambdaFooter = ComposeFactoryKt.composableLambda(764626259, TutorialContent.STEP_TWO, false);
    public static final ComposableBlock lambdaBody = ComposeFactoryKt.composableLambda(279681010, TutorialContent.STEP_THREE, false);
    public static final ComposableBlock lambdaIcon = ComposeFactoryKt.composableLambda(-205264239, TutorialContent.STEP_FOUR, false);
    public static final ComposableBlock lambdaLabel = ComposeFactoryKt.composableLambda(-690209488, TutorialContent.STEP_FIVE, false);
    public static final ComposableBlock lambdaBadge = ComposeFactoryKt.composableLambda(-1175154737, TutorialContent.STEP_SIX, false);
    public static final ComposableBlock lambdaDivider = ComposeFactoryKt.composableLambda(-1660099986, TutorialContent.STEP_SEVEN, false);
    public static final ComposableBlock lambdaAction = ComposeFactoryKt.composableLambda(-2145045235, TutorialContent.STEP_EIGHT, false);
}
