/*
 * Immutable pair of distance and velocity coefficients returned by SplineCurve.lookup, compared
 * and hashed by value.
 */
package app.util3;

import strings.StringUtils;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlingResult)) {
            return false;
        }
        FlingResult flingResult = (FlingResult) obj;
        // Both fields are compared with Float.compare, so two results holding NaN in the same
        // field count as equal.
        if (Float.compare(this.distanceCoefficient, flingResult.distanceCoefficient) == 0 && Float.compare(this.velocityCoefficient, flingResult.velocityCoefficient) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: FlingResult(0f, 0f) hashes to 0 because Float.hashCode(0f) is 0, while a -0f
        // velocity gives a different hash, which matches equals.
        return Float.hashCode(this.velocityCoefficient) + (Float.hashCode(this.distanceCoefficient) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FlingResult(distanceCoefficient=");
        sb.append(this.distanceCoefficient);
        sb.append(", velocityCoefficient=");
        return StringUtils.appendClosing(sb, this.velocityCoefficient, ')');
    }
}
