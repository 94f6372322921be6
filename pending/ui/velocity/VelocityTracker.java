/*
 * Feeds timed positions into two per-axis trackers, one for x and one for y.
 */
package ui.velocity;

import app.geometry.DistanceVector;

import tracking.AxisVelocityTracker;

public final class VelocityTracker {
    public final AxisVelocityTracker xVelocities = new AxisVelocityTracker(1);
    public final AxisVelocityTracker yVelocities = new AxisVelocityTracker(1);
    public long lastTimeMs = DistanceVector.UNSPECIFIED;

    /**
     * The single long position carries both coordinates; DistanceVector.getX and getY extract
     * them, and each axis gets the same timestamp.
     */
    public final void addPosition(long timeMillis, long position) {
        this.xVelocities.addDataPoint(DistanceVector.getX(position), timeMillis);
        this.yVelocities.addDataPoint(DistanceVector.getY(position), timeMillis);
    }
}
