/*
 * Holds the invite screen state; while link is null, share requests only log and post nothing.
 */
package app.invite

import app.ui.compose2.NotificationBarData

data class InviteViewState(
    val invitedCount: Int,
    val friendsInvited: Int,
    val proDays: Int,
    val maxProDays: Int,
    val isPaying: Boolean,
    val steps: List<StepItem>,
    val link: String?,
    val notificationBarData: NotificationBarData?,
)
