/*
 * Adapts orbit's container to the preview, with Any as the side effect type. The type aliases name
 * the container, the intent syntax and the reducer context, and StateHost lets a view model hand
 * over its container through getState. createStateContainer builds the container on a view model
 * and runs a ContainerCallback when it is first used. Kind 5 launches PreviewStateCollector;
 * PreviewStateAdapter turns each non-null post into an intent that rebuilds the items. DialogUtils
 * reduces and posts through an intent's scope.
 */
package app.feature.media

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.post.Post
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container

/** The preview's state container; its side effects are the destinations it opens. */
typealias UiStateFlow<S> = Container<S, Any>

/** An intent's view of the preview's state: read it, reduce it, post side effects. */
typealias ReduceScope<S> = Syntax<S, Any>

/** What a reducer reads: the state as it is. */
typealias ReduceContext<S> = IntentContext<S>

/** A view model whose screen state is a [UiStateFlow] of PreviewViewState. */
interface StateHost : ContainerHost<PreviewViewState, Any> {
    // Implementers return the container that createStateContainer built for them.
    fun getState(): UiStateFlow<PreviewViewState>

    // Every read goes through getState, so container is exactly what getState returns at that
    // moment.
    override val container: Container<PreviewViewState, Any>
        get() = getState()
}

/**
 * A container kept by [host], starting from [initialState]; [onCreate] runs once, when it is first
 * used. [variant] is accepted for every caller alike and changes nothing.
 */
fun createStateContainer(
    host: ViewModel,
    initialState: PreviewViewState,
    onCreate: ContainerCallback,
    @Suppress("UNUSED_PARAMETER") variant: Int,
): UiStateFlow<PreviewViewState> = host.container(initialState) { onCreate(this) }

/** The preview's start, by kind: 5 follows the edit session's post into the state. */
class ContainerCallback(private val kind: Int, private val viewModel: GalleryPreviewViewModel) {
    /**
     * The scope is unused; collection is launched separately, so this returns at once and creation
     * of the container is not held up.
     */
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: ReduceScope<PreviewViewState>) {
        when (kind) {
            // Launched in viewModelScope, the collector lives until the view model is cleared
            // rather than ending with the creation step. Any kind other than 5 throws on first use
            // of the container.
            5 -> viewModel.viewModelScope.launch { PreviewStateCollector(viewModel)() }
            else -> throw IllegalArgumentException("No container callback of kind $kind")
        }
    }
}

/** Each post of the edit session, by kind: 4 rebuilds the preview's items from it. */
class PreviewStateAdapter(private val kind: Int, private val viewModel: GalleryPreviewViewModel) : FlowCollector<Post?> {
    /**
     * Posts for kind 4 only, and null posts are ignored, so an emptied session leaves the last
     * items on screen.
     */
    override suspend fun emit(value: Post?) {
        if (kind != 4 || value == null) return
        // Every post starts its own intent, so rapid updates queue up in the order they arrive.
        viewModel.intent { GalleryItemsCollector(viewModel, value)(this) }
    }
}

/** Reduces and posts through an intent's scope. */
object DialogUtils {
    /**
     * The reducer receives the current state as context and returns the next state; reduce sets it
     * atomically.
     */
    suspend fun <S : Any> collectWith(reducer: ReduceScope<S>, f: (ReduceContext<S>) -> S) {
        reducer.reduce { f(this) }
    }

    /**
     * The cast changes only the state type argument; the side effect type is already Any.
     */
    suspend fun emitValue(reducer: ReduceScope<*>, value: Any) {
        @Suppress("UNCHECKED_CAST")
        (reducer as ReduceScope<Any>).postSideEffect(value)
    }
}

/** The preview's menu: edit the item, view a video, delete the item. */
object MediaEditAction

object MediaViewAction

object MediaDeleteAction
