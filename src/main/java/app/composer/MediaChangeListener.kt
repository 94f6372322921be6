/*
 * Acts as a focus-state callback that reacts only when the state is focused. It launches a
 * coroutine in the given scope to ask the requester to bring its element into view. Kind 0 calls
 * refreshSuspend and any other kind calls refreshSuspendNoArgs, and both make the same
 * bringIntoView call.
 */
package app.composer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls the field into view as soon as it gains focus
@OptIn(ExperimentalFoundationApi::class)
class MediaChangeListener(
    val scope: CoroutineScope,
    val owner: BringIntoViewRequester,
    val kind: Int
) : (FocusState) -> Unit {
    /**
     * A launch is needed because this callback is not suspending while bringIntoView is. Losing
     * focus does nothing.
     */
    override fun invoke(event: FocusState) {
        when (kind) {
            0 -> {
                if (event.isFocused) {
                    scope.launch {
                        refreshSuspend(owner)
                    }
                }
            }
            else -> {
                if (event.isFocused) {
                    scope.launch {
                        refreshSuspendNoArgs(owner)
                    }
                }
            }
        }
    }
}
