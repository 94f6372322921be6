/*
 * Prebuilt style option with its own title and icon resources and the default tint.
 */
package app.composer;

import app.ui.compose2.TintStyle;

public final class SmallStyle extends BaseStyle {
    public static final SmallStyle INSTANCE = new SmallStyle(2131886928, 2131231022, TintStyle.DEFAULT);

    public SmallStyle(int titleRes, int iconRes, TintStyle tintStyle) {
        super(titleRes, iconRes, tintStyle);
    }
}
