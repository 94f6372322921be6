/*
 * Precomputes 101 samples of a cubic curve in a static table and answers lookups by linear
 * interpolation between neighbouring samples, returning position and slope as a FlingResult.
 */
package app.util3;

import strings.StringUtils;

public abstract class SplineCurve {
    public static final float[] splinePositions = new float[101];

    static {
        float[] splineTimes = new float[101];
        // The lower bounds are not reset for each sample: alpha only grows from one sample to the
        // next, so the previous root is reused as the lower bound and each search starts narrower.
        float positionMin = 0.0f;
        float timeMin = 0.0f;
        for (int i = 0; i < 100; i++) {
            float alpha = (float) i / 100;
            float positionMax = 1.0f;
            float x;
            float oneMinusX;
            float coef;
            float cube;
            // Bisection until the curve value is within 1e-5 of alpha
            while (true) {
                x = (positionMax - positionMin) / 2.0f + positionMin;
                oneMinusX = 1.0f - x;
                coef = x * 3.0f * oneMinusX;
                cube = x * x * x;
                float value = (x * 0.35000002f + oneMinusX * 0.175f) * coef + cube;
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    positionMax = x;
                    continue;
                }
                positionMin = x;
            }
            // The stored position evaluates a second cubic at the x found for the first one, so
            // the table maps each alpha to that second curve's value.
            splinePositions[i] = (oneMinusX * 0.5f + x) * coef + cube;
            float timeMax = 1.0f;
            float y;
            float oneMinusY;
            float coefY;
            float cubeY;
            while (true) {
                y = (timeMax - timeMin) / 2.0f + timeMin;
                oneMinusY = 1.0f - y;
                coefY = y * 3.0f * oneMinusY;
                cubeY = y * y * y;
                float value = (oneMinusY * 0.5f + y) * coefY + cubeY;
                if (Math.abs(value - alpha) < 1e-05) {
                    break;
                }
                if (value > alpha) {
                    timeMax = y;
                    continue;
                }
                timeMin = y;
            }
            splineTimes[i] = (y * 0.35000002f + oneMinusY * 0.175f) * coefY + cubeY;
        }
        // The loop stops at 99, so index 100 is set here directly to exactly 1.
        splineTimes[100] = 1.0f;
        splinePositions[100] = 1.0f;
    }

    /**
     * Example: time 0.255 gives index 25, start 0.25 and velocity (splinePositions[26] -
     * splinePositions[25]) / 0.01; a time of 1 or more returns distance 1 and velocity 0. time is
     * expected to be at least 0, since a time of -0.01 or less makes the index negative.
     */
    public static FlingResult lookup(float time) {
        float sampleCount = 100;
        int index = (int) (sampleCount * time);
        float velocity;
        float distance;
        if (index < 100) {
            float start = index / sampleCount;
            int next = index + 1;
            float[] positions = SplineCurve.splinePositions;
            float startPosition = positions[index];
            velocity = (positions[next] - startPosition) / (next / sampleCount - start);
            distance = StringUtils.interpolate(time, start, velocity, startPosition);
        } else {
            distance = 1.0f;
            velocity = 0.0f;
        }
        return new FlingResult(distance, velocity);
    }
}
