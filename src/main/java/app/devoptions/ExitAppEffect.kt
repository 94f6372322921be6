package app.devoptions

import android.app.Activity
import androidx.navigation.NavController
import kotlin.system.exitProcess

/** Handles dev options events: one is passed to the controller, the other finishes the activity and ends the process. */
class ExitAppEffect(
        private val viewModel: NavController,
        private val activity: Activity
) : suspend (DevOptionsEvent) -> Unit {
    /**
     * Only these two events are handled; any other event is ignored.
     */
    override suspend fun invoke(state: DevOptionsEvent) {
        if (state == DevOptionsEvents.navigateBack) {
            viewModel.popBackStack()
        } else if (state == DevOptionsEvents.exitApp) {
            // exitProcess never returns, so the finish call has to come before it.
            activity.finish()
            exitProcess(0)
        }
    }
}
