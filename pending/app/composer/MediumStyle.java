/*
 * Prebuilt style option with its own title resource, icon resource and the default tint.
 */
package app.composer;

import app.ui.compose2.TintStyle;

public final class MediumStyle extends BaseStyle {
    public static final MediumStyle INSTANCE = new MediumStyle(2131886929, 2131231023, TintStyle.DEFAULT);

    public MediumStyle(int titleRes, int iconRes, TintStyle tintStyle) {
        super(titleRes, iconRes, tintStyle);
    }
}
