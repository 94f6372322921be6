/*
 * Ready-made style option with its own title and icon resources and the default tint.
 */
package app.composer;

import app.ui.compose2.TintStyle;

public final class LargeStyle extends BaseStyle {
    public static final LargeStyle INSTANCE = new LargeStyle(2131886952, 2131231121, TintStyle.DEFAULT);

    public LargeStyle(int titleRes, int iconRes, TintStyle tintStyle) {
        super(titleRes, iconRes, tintStyle);
    }
}
