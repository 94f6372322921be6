/*
 * Starts an empty user-input-priority drag, cancelling any running drag of equal or lower
 * priority.
 */
package app.cover.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState

class UserInputCoroutine(private val state: DraggableState) {
    suspend fun run() {
        state.drag(MutatePriority.UserInput) { }
    }
}
