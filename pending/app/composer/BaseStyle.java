/*
 * Abstract base for the style options that passes the title resource, icon resource and tint
 * straight to TintSpec.
 */
package app.composer;

import app.ui.compose2.TintSpec;
import app.ui.compose2.TintStyle;

public abstract class BaseStyle extends TintSpec {
    public BaseStyle(int titleRes, int iconRes, TintStyle tintStyle) {
        super(titleRes, iconRes, tintStyle);
    }
}
