/*
 * Ready-made style option with its own title and icon resources and the red tint.
 */
package app.composer;

import app.ui.compose2.TintStyle;

public final class RedStyle extends BaseStyle {
    public static final RedStyle INSTANCE = new RedStyle(2131886932, 2131231037, TintStyle.RED);

    public RedStyle(int titleRes, int iconRes, TintStyle tintStyle) {
        super(titleRes, iconRes, tintStyle);
    }
}
