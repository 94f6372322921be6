/*
 * Combines a fixed set of constraint controllers, each fed by a tracker from Trackers.getInstance,
 * and answers whether a given work ID is currently blocked by any of them. replace swaps the
 * watched work set and reattaches this object as each controller's callback, and reset clears
 * those sets and unregisters the controllers from their trackers. All three methods hold the same
 * lock, so they never interleave.
 */
package work.constraints;

import android.content.Context;

import androidx.work.Logger;

import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import controllers.OnConstraintUpdatedCallback;
import controllers.SimpleConstraintController;

import executor.TaskExecutor;

import androidx.work.impl.constraints.trackers.BatteryChargingTracker;
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker;
import trackers.NetworkStateTracker;
import androidx.work.impl.constraints.trackers.StorageNotLowTracker;
import androidx.work.impl.constraints.trackers.Trackers;

public final class WorkConstraintsTracker implements OnConstraintUpdatedCallback {
    public static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    public final FlowType listener;
    /**
     * The areAllConstraintsMet loop checks controllers in this order, so when several block the
     * same work, the first one here is the one logged.
     */
    public final ConstraintController[] constraintTrackers;
    /**
     * Every access the three public methods make to the controllers happens while this is held.
     */
    public final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, FlowType flowType) {
        Context appContext = context.getApplicationContext();
        this.listener = flowType;
        // The last four controllers all read the same networkStateTracker.
        this.constraintTrackers = new ConstraintController[]{new SimpleConstraintController((BatteryChargingTracker) Trackers.getInstance(appContext, taskExecutor).batteryChargingTracker, 0), new SimpleConstraintController((BatteryNotLowTracker) Trackers.getInstance(appContext, taskExecutor).batteryNotLowTracker, 1), new SimpleConstraintController((StorageNotLowTracker) Trackers.getInstance(appContext, taskExecutor).storageNotLowTracker, 4), new SimpleConstraintController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkStateTracker, 2), new SimpleConstraintController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkStateTracker, 3), new NetworkNotRoamingController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkStateTracker), new NetworkMeteredController((NetworkStateTracker) Trackers.getInstance(appContext, taskExecutor).networkStateTracker)};
        this.lock = new Object();
    }

    public final boolean areAllConstraintsMet(String str) {
        synchronized (this.lock) {
            for (ConstraintController constraintTracker : this.constraintTrackers) {
                Object obj = constraintTracker.currentValue;
                // A controller with no value yet (null) never blocks; otherwise it blocks only
                // work whose ID is in its matchingWorkSpecIds. Example: a network controller
                // holding a constrained value blocks work W only if W was among the IDs given to
                // replace.
                if (obj != null && constraintTracker.isConstrained(obj) && constraintTracker.matchingWorkSpecIds.contains(str)) {
                    Logger logger = Logger.get();
                    String tag = TAG;
                    logger.debug(tag, "Work " + str + " constrained by " + constraintTracker.getClass().getSimpleName());
                    return false;
                }
            }
            // Also reached when no controller lists the ID, so an unknown ID counts as
            // unconstrained.
            return true;
        }
    }

    public final void replace(Iterable iterable) {
        synchronized (this.lock) {
            // The first pass detaches: each controller whose callback is set gets null and an
            // updateCallback with null, so none reports to this object while its work set is being
            // changed.
            for (ConstraintController controller : this.constraintTrackers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            for (ConstraintController controller2 : this.constraintTrackers) {
                controller2.replace(iterable);
            }
            // The last pass sets this object as every controller's callback and passes
            // updateCallback that controller's current value.
            for (ConstraintController controller3 : this.constraintTrackers) {
                if (controller3.callback != this) {
                    controller3.callback = this;
                    controller3.updateCallback(this, controller3.currentValue);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (ConstraintController controller : this.constraintTrackers) {
                // Only controllers that hold IDs are cleared and detached from their tracker;
                // empty ones are left untouched.
                if (!controller.matchingWorkSpecIds.isEmpty()) {
                    controller.matchingWorkSpecIds.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }
}
