/*
 * Passes the publication id, the current state's schedulerDate and the force flag to the model's
 * scheduler.
 */
package app.composer

import kotlinx.coroutines.CoroutineScope

internal class ScheduleCheck(
    private val model: PostViewModel,
    private val force: Boolean
) {
    suspend fun run(scope: CoroutineScope) {
        model.scheduler.updateSchedule(model.publicationId, model.getViewState().publication.schedulerDate, force)
    }
}
