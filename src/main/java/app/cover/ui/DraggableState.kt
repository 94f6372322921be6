package app.cover.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

/**
 * [androidx.compose.foundation.gestures.DraggableState] that forwards raw deltas to [onDelta]
 * and tracks in [isDragging] whether a drag is running.
 */
internal class DraggableState(
    private val onDelta: (Float) -> Unit
) : androidx.compose.foundation.gestures.DraggableState {

    /**
     * [androidx.compose.foundation.gestures.DraggableState.dispatchRawDelta] implementation.
     */
    override fun dispatchRawDelta(delta: Float) {
        onDelta(delta)
    }

    /**
     * [androidx.compose.foundation.gestures.DraggableState.drag] implementation.
     */
    override suspend fun drag(dragPriority: MutatePriority, block: suspend DragScope.() -> Unit): Unit = coroutineScope {
        // Set before waiting on the mutex, so it already reads true while a drag with a higher or
        // equal priority still holds it.
        isDragging.value = true
        // Runs block with dragScopeAdapter as receiver. A later call with an equal or higher
        // priority cancels the running block.
        dragMutex.mutateWith(dragScopeAdapter, dragPriority, block)
        isDragging.value = false
    }

    /**
     * Held as Compose state, so composables that read it recompose when a drag starts or ends.
     */
    val isDragging: MutableState<Boolean> = mutableStateOf(false)

    /**
     * [DragScope] implementation for [DraggableState]. Forwards drag deltas to [onDelta].
     */
    val dragScopeAdapter: DragScope = object : DragScope {
        // Both dragBy and dispatchRawDelta end in onDelta, so deltas are handled the same whether
        // or not a drag is running.
        override fun dragBy(pixels: Float) {
            onDelta(pixels)
        }
    }

    /**
     * The mutex used by [drag].
     */
    val dragMutex = MutatorMutex()
}
