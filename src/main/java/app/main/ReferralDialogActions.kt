/*
 * Handles the two outcomes of a referral dialog: identifier 0 confirms, and any other value
 * cancels. Both hide the dialog through the shared visibility state, then pass dialogType to the
 * MainViewModel in a coroutine. The cancel path also logs the type's name.
 */
package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.logging.Logger
import app.whatsnew.ReferralSheetType as ReferralDialogType

class ReferralDialogActions(
    private val viewModel: RewardDialogState,
    private val stringResProvider: MainViewModel,
    private val dialogType: ReferralDialogType,
    private val dialogIdentifier: Int
) : () -> Unit {

    override fun invoke() {
        when (dialogIdentifier) {
            0 -> {
                // Hiding happens synchronously, before the launch, so the dialog closes while the
                // confirm work may still be running.
                viewModel.visibility.value = false
                // viewModelScope ties the work to the view model rather than the dialog, so the
                // work is not cancelled when the dialog leaves composition.
                stringResProvider.viewModelScope.launch {
                    stringResProvider.confirmReferral(dialogType)
                }
            }
            else -> {
                viewModel.visibility.value = false
                Logger.log("Referral dialog ${dialogType.name} was cancelled")
                stringResProvider.viewModelScope.launch {
                    stringResProvider.cancelReferral(dialogType)
                }
            }
        }
    }
}
