/*
 * Builds an int table once, at class initialization, with one slot per TutorialAction constant. It
 * writes the case numbers 1 through 8 into indices 0, 1, 2, 3, 7, 11, 9 and 8, and all other slots
 * stay 0. Each write has its own try block that catches only NoSuchFieldError, so one failing
 * lookup leaves the other writes in place.
 */
package app.main;

import app.tutorial.TutorialAction;

/**
 * Lookup table from TutorialAction ordinals to switch case numbers.
 */
public abstract class ActionTypeMapping {
    public static final int[] $SwitchMap$app$tutorial$TutorialAction;

    static {
        // Index 11 is written below, so the enum needs at least twelve constants. With fewer, the
        // ArrayIndexOutOfBoundsException is not caught and class initialization fails.
        int[] map = new int[TutorialAction.values().length];
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            // After index 3 the case numbers no longer follow index order: index 7 gets 5, index 9
            // gets 7 and index 8 gets 8.
            map[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[11] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[9] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            TutorialAction action = TutorialAction.CONNECT_INSTAGRAM;
            map[8] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$tutorial$TutorialAction = map;
    }
}
