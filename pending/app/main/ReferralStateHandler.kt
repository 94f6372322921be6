package app.main

import androidx.lifecycle.viewModelScope
import app.syntax.StateSyntax
import app.ui.dialog.emitValue
import app.whatsnew.ReferralSheetType
import app.whatsnew.WhatsNewAccount
import app.whatsnew.WhatsNewActionItem
import app.whatsnew.WhatsNewFlag
import app.whatsnew.WhatsNewImageItem
import app.whatsnew.WhatsNewItem
import kotlinx.coroutines.launch

/**
 * Turns one WhatsNewItem into the UI event for it. Items that match no branch emit nothing.
 */
class ReferralStateHandler(
    private val viewModel: MainViewModel,
    private val state: WhatsNewItem,
) {
    suspend fun handle(scope: StateSyntax) {
        when (state) {
            is WhatsNewAccount -> {
                scope.emitValue(AccountNameChanged(state.accountName))
            }

            WhatsNewFlag.PRIMARY -> {
                scope.emitValue(MarkerObject.PRIMARY)
            }

            WhatsNewFlag.SECONDARY -> {
                scope.emitValue(MarkerObject.SECONDARY)
            }

            is WhatsNewImageItem -> {
                scope.emitValue(ImageLoaded(state.resourceId, state.imageUrl))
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
                // Only statuses with a sheet get the referral update and the sheet event.
                if (sheet != null) {
                    // The update is launched in the view model scope and not awaited, so
                    // TypeChanged can be emitted before the state changes.
                    viewModel.viewModelScope.launch { viewModel.updateState(viewModel.state.value.referralUpdate(state)) }
                    scope.emitValue(TypeChanged(sheet, state.labelRes))
                }
            }

            else -> Unit
        }
    }
}
