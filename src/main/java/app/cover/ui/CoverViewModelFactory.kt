/*
 * Adapts the assisted factory so that a back stack entry can hold a CoverViewModel for one session
 * id.
 */
package app.cover.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModelProvider.Factory over the activity component's assisted [CoverViewModel.Factory].
 * modelClass is not checked, so use it only for CoverViewModel.
 */
@Suppress("UNCHECKED_CAST")
class CoverViewModelFactory(
    private val component: CoverViewModel.Factory,
    private val sessionId: Int,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Runs only when the store holds no view model yet.
        return component.create(sessionId) as T
    }
}
