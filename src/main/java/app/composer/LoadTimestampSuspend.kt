/*
 * Updates the publication's schedule to the given date, passing false as the flag.
 */
package app.composer

import java.time.LocalDateTime

suspend fun loadTimestampSuspend(owner: PublicationEditViewModel, date: LocalDateTime) {
    owner.schedulePostUseCase.updateSchedule(owner.publicationId, date, false)
}
