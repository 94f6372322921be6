/*
 * Turns one WhatsNewItem into a side effect posted on the given orbit scope. An account item
 * reports the account name, the PRIMARY and SECONDARY flags ask for the force-update and
 * no-permission screens, an image item passes its resource id and URL, and an action item picks a
 * referral sheet. Only side effects are posted, state is never reduced here, and any other item
 * posts nothing.
 */
package app.main

import app.whatsnew.ReferralSheetType
import app.whatsnew.WhatsNewAccount
import app.whatsnew.WhatsNewActionItem
import app.whatsnew.WhatsNewFlag
import app.whatsnew.WhatsNewImageItem
import app.whatsnew.WhatsNewItem
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

class ReferralStateHandler(
    private val viewModel: MainViewModel,
    private val state: WhatsNewItem,
) {
    suspend fun handle(scope: SimpleSyntax<MainViewState, MainSideEffect>) {
        // Branches are tried top to bottom, type checks and flag equality alike; the first match
        // wins.
        when (state) {
            is WhatsNewAccount -> {
                scope.postSideEffect(AccountNameChanged(state.accountName))
            }

            WhatsNewFlag.PRIMARY -> {
                scope.postSideEffect(MainSideEffect.ShowForceUpdate)
            }

            WhatsNewFlag.SECONDARY -> {
                scope.postSideEffect(MainSideEffect.ShowNoPermission)
            }

            is WhatsNewImageItem -> {
                scope.postSideEffect(ImageLoaded(state.resourceId, state.imageUrl))
            }

            is WhatsNewActionItem -> {
                // Referral status (by declaration order) to the sheet shown; the last status shows none
                val sheet =
                    when (state.action.ordinal) {
                        0 -> ReferralSheetType.REFERRER_REWARD
                        1 -> ReferralSheetType.REFERRAL_REWARD
                        2 -> ReferralSheetType.REFERRER_EXPIRED
                        3 -> ReferralSheetType.REFERRAL_EXPIRED
                        4 -> null
                        else -> throw NoWhenBranchMatchedException()
                    }
                // Only statuses with a sheet get the referral dialog.
                if (sheet != null) {
                    // For example, ordinal 1 posts TypeChanged with REFERRAL_REWARD and the item's
                    // count.
                    scope.postSideEffect(TypeChanged(sheet, state.count))
                }
            }

            else -> Unit
        }
    }
}
