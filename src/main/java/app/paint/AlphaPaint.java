/*
 * Paint subclass whose variant picks behaviour: variant 0, set by the no-argument and
 * PorterDuff.Mode constructors, clamps alpha into 0 to 255 and ignores text locale changes, while
 * any other variant, possible only through the two-int constructor, defers to Paint.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class AlphaPaint extends Paint {
    public final int variant;

    @Override // android.graphics.Paint
    public final void setTextLocales(LocaleList localeList) {
        switch (this.variant) {
            case 0:
                // Variant 0 ignores text locale changes.
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    private void applyTextLocales(LocaleList localeList) {
    }

    @Override // android.graphics.Paint
    public final void setAlpha(int i) {
        switch (this.variant) {
            case 0:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    // Older platforms: write the clamped alpha straight into the color.
                    int color = getColor();
                    // The clamped value is shifted into the top byte and the RGB bits are kept:
                    // alpha 300 clamps to 255, so color 0x80112233 becomes 0xFF112233.
                    setColor((Math.max(0, Math.min(255, i)) << 24) | (color & 16777215));
                    return;
                } else {
                    super.setAlpha(Math.max(0, Math.min(255, i)));
                    return;
                }
            default:
                super.setAlpha(i);
                return;
        }
    }

    public AlphaPaint() {
        super();
        this.variant = 0;
    }

    public AlphaPaint(int flags, int variant) {
        super(flags);
        this.variant = variant;
    }

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the given mode becomes the transfer mode used when drawing.
     */
    public AlphaPaint(PorterDuff.Mode mode) {
        super(1);
        this.variant = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }
}
