/*
 * Supplies coroutine helpers for a paging pipeline: building refresh page events, caching a
 * PagingData flow for sharing, remapping PagingData events, ranking viewport hints and a
 * channel-backed mapLatest. cacheIn builds on simpleMapLatest, which runs on simpleChannelFlow, so
 * a newer upstream value cancels the pending transform of the older one.
 */
package app.refresh

import app.ui.UiReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

@JvmField
public var defaultUiReceiver: UiReceiver? = null

@JvmField
public val lock: Any = Any()

public fun <T : Any> createRefreshPage(
    pages: List<TransformablePage<T>>,
    placeholdersBefore: Int,
    placeholdersAfter: Int,
    sourceLoadStates: LoadStates,
    loadStates: LoadStates?,
): PageEvent.LayoutDirection<T> = PageEvent.LayoutDirection(
    LoadType.REFRESH,
    pages,
    placeholdersBefore,
    placeholdersAfter,
    sourceLoadStates,
    loadStates,
)

/**
 * Wraps each upstream PagingData in a MulticastedPagingData tied to scope, then shares the result
 * lazily with replay 1, so late collectors get the latest value.
 */
public fun <T : Any> Flow<PagingData<T>>.cacheIn(scope: CoroutineScope): SharedFlow<PagingData<T>> =
    simpleMapLatest { MulticastedPagingData(scope, it) }
        .simpleRunningReduce { previous, next ->
            previous.close()
            // Calls close on the older wrapper once a newer one arrives, leaving only the latest
            // open.
            next
        }
        .map { it.asPagingData() }
        .onStart { }
        .onCompletion { }
        .shareIn(
            scope = scope,
            started = SharingStarted.Lazily,
            replay = 1,
        )

/**
 * Maps every page event through transform but keeps the same ui and hint receivers.
 */
public fun <T : Any, R : Any> PagingData<T>.transform(
    transform: suspend (PageEvent<T>) -> PageEvent<R>,
): PagingData<R> = PagingData(flow.map(transform), uiReceiver, hintReceiver, NullSupplier)

// Whether this hint should replace [previous] for the given [loadType].
public fun Viewport.Standard.shouldPrioritizeOver(
    previous: Viewport.Standard?,
    loadType: LoadType,
): Boolean = when {
    // With no previous hint, any hint wins.
    previous == null -> true
    // An Access hint beats an Initial one, never the reverse; otherwise this wins if either
    // original page offset differs or previous presents more items beyond the anchor for loadType.
    previous is Viewport.Initial && this is Viewport.Access -> true
    this is Viewport.Initial && previous is Viewport.Access -> false
    else -> originalPageOffsetFirst != previous.originalPageOffsetFirst ||
        originalPageOffsetLast != previous.originalPageOffsetLast ||
        previous.presentedItemsBeyondAnchor(loadType) > presentedItemsBeyondAnchor(loadType)
}

// Runs [block] in a child coroutine and re-emits everything it sends, buffered.
public fun <T> simpleChannelFlow(block: suspend SendChannel<T>.() -> Unit): Flow<T> =
    flow {
        // coroutineScope waits for the producer child and passes its failure to the collector.
        coroutineScope {
            // Rendezvous: each send suspends until the loop below receives it.
            val channel = Channel<T>(Channel.RENDEZVOUS)
            launch {
                try {
                    channel.block()
                } finally {
                    // Closing ends the receive loop once block finishes; without it the loop would
                    // wait forever.
                    channel.close()
                }
            }
            for (item in channel) {
                emit(item)
            }
        }
    }.buffer(Channel.BUFFERED)

public fun <T, R> Flow<T>.simpleMapLatest(transform: suspend (T) -> R): Flow<R> =
    simpleChannelFlow {
        // collectLatest cancels a running transform when a newer value arrives, so only the latest
        // value's result is sent.
        this@simpleMapLatest.collectLatest { send(transform(it)) }
    }
