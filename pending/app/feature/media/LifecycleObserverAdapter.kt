/*
 * Routes lifecycle events to one target by kind: 0 runs a callback on pause, 1 drives a
 * NavController's back stack, 2 sets whether a SavedStateRegistry may save state, and any other
 * kind calls T2 on a U5.F_2 with true on start and false on stop. The target is cast on each
 * event, so its type must match the kind.
 */
package app.feature.media

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry

class LifecycleObserverAdapter(
    private val kind: Int,
    private val target: Any
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    (target as Function0<Unit>).invoke()
                }
            }
            1 -> {
                val navController = target as NavController
                // The host state is stored on every event, but the back queue entries get the
                // event only while _graph is non-null.
                navController.hostLifecycleState = event.targetState
                if (navController._graph != null) {
                    for (entry in navController.backQueue) {
                        entry.handleLifecycleEvent(event)
                    }
                }
            }
            2 -> {
                // Saving is allowed from start until stop; other events leave the flag as it is.
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        (target as SavedStateRegistry).isAllowingSavingState = true
                    }
                    Lifecycle.Event.ON_STOP -> {
                        (target as SavedStateRegistry).isAllowingSavingState = false
                    }
                    else -> {}
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_START) {
                    (target as U5.F_2).T2(true)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    (target as U5.F_2).T2(false)
                }
            }
        }
    }
}
