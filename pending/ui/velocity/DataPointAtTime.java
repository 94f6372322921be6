/*
 * Value holder pairing a timestamp with one float sample, with equality, hashing and text output
 * built from both fields.
 */
package ui.velocity;

import strings.StringUtils;

public final class DataPointAtTime {
    public long time;
    public float dataPoint;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataPointAtTime)) {
            return false;
        }
        DataPointAtTime that = (DataPointAtTime) other;
        if (this.time != that.time) {
            return false;
        }
        // Float.compare rather than == makes NaN equal to NaN and 0.0f differ from -0.0f, which
        // keeps equals consistent with Float.hashCode.
        return Float.compare(this.dataPoint, that.dataPoint) == 0;
    }

    @Override
    public final int hashCode() {
        // The time hash is scaled by 31 before the float hash is added, and any int overflow wraps
        // silently.
        return Float.hashCode(this.dataPoint) + (Long.hashCode(this.time) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DataPointAtTime(time=");
        sb.append(this.time);
        sb.append(", dataPoint=");
        return StringUtils.appendClosing(sb, this.dataPoint, ')');
    }
}
