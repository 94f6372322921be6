/*
 * When invoked, asks the owner view model to check whether to show the invite dialog.
 */
package app.calendar3

import kotlinx.coroutines.CoroutineScope

internal class OwnerJob(private val owner: CalendarViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.checkShowInviteDialog()
    }
}
