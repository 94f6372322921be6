/*
 * Holds one app-wide mutable PointF that every user shares.
 */
package app.constants;

import android.graphics.PointF;

/**
 * Shared constant objects.
 */
public final class Constants {
    /** A point kept for reuse. */
    public static final PointF POINT = new PointF();

    private Constants() {
    }
}
