/*
 * Hides the dialog, then hands a job built from viewModel and id to Ga.I_2.v, along with a value
 * that androidx.lifecycle.f0_2.k takes from the view model. Kind 0 uses PrimaryActionJob and also
 * launches PrimaryActionFollowUp for the same id. Every other kind uses SecondaryActionJob.
 */
package app.main

import app.ui.launchOnViewModel

class MainActionLambda(
    private val dialogState: DialogState,
    private val viewModel: MainViewModel,
    private val id: Long,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // isShown is cleared before the job is handed over, so the dialog is already
                // hidden however the job turns out.
                dialogState.isShown.value = false
                Ga.I_2.v(androidx.lifecycle.f0_2.k(viewModel), null, 0, PrimaryActionJob(viewModel, id, null), 3)
                launchOnViewModel(viewModel, PrimaryActionFollowUp(id, null))
            }
            1 -> {
                dialogState.isShown.value = false
                Ga.I_2.v(androidx.lifecycle.f0_2.k(viewModel), null, 0, SecondaryActionJob(viewModel, id, null), 3)
            }
            else -> {
                dialogState.isShown.value = false
                Ga.I_2.v(androidx.lifecycle.f0_2.k(viewModel), null, 0, SecondaryActionJob(viewModel, id, null), 3)
            }
        }
    }
}
