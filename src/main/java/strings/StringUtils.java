/*
 * Holds stateless static helpers. One finishes a StringBuilder with a number and a closing
 * character; the other evaluates a straight line.
 */
package strings;

/**
 * Small text and number helpers.
 */
public final class StringUtils {
    /**
     * Private so that the helper class is never instantiated.
     */
    private StringUtils() {
    }

    /** Appends the value and the closing character, and returns the text built. */
    public static String appendClosing(StringBuilder sb, float value, char closing) {
        // The builder is changed in place, so the caller's instance keeps the appended text.
        sb.append(value);
        sb.append(closing);
        return sb.toString();
    }

    /** The value at time on the line through (start, startValue) with the given slope. */
    public static float interpolate(float time, float start, float slope, float startValue) {
        // For time 3, start 1, slope 2 and startValue 5 this gives (3 - 1) * 2 + 5 = 9.
        return (time - start) * slope + startValue;
    }
}
