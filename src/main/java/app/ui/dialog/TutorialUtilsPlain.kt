/*
 * Collects small helpers: pointer-input loops that wait for every finger to lift between gestures,
 * converters from stored integer codes to other integer codes, and a modifier that applies an
 * overscroll effect.
 */
package app.ui.dialog

import android.os.Build
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/**
 * This returns at once if nothing is pressed. Otherwise it waits on the Final pass until an event
 * arrives with no pressed pointer.
 */
suspend fun AwaitPointerEventScope.awaitFinalState() {
    // currentEvent is the last event the scope saw, so a gesture that has already ended needs no
    // further wait.
    if (currentEvent.changes.none { it.pressed }) return
    // Listens on the Final pass and consumes nothing, so other gesture handlers still receive
    // every event.
    var lastEvent = awaitPointerEvent(PointerEventPass.Final)
    while (lastEvent.changes.any { it.pressed }) {
        lastEvent = awaitPointerEvent(PointerEventPass.Final)
    }
}

/**
 * The loop checks the caller's context, not the pointer scope's. After each action it waits until
 * every pointer is up, so one gesture cannot start the action twice.
 */
suspend fun PointerInputScope.launchWithContext(
    action: suspend AwaitPointerEventScope.() -> Unit
) {
    // Captured before entering the pointer scope, so the loop stops when the calling coroutine is
    // cancelled rather than following the scope's own context.
    val callerContext = currentCoroutineContext()
    awaitPointerEventScope {
        while (callerContext.isActive) {
            action()
            awaitFinalState()
        }
    }
}

/**
 * A CancellationException while the caller is still active counts as an aborted gesture. It waits
 * for all pointers to lift and then runs the block again. The exception is rethrown only once the
 * caller's own coroutine is cancelled.
 */
suspend fun PointerInputScope.withRetry(block: suspend PointerInputScope.() -> Unit) {
    val ctx = currentCoroutineContext()
    while (ctx.isActive) {
        try {
            block()
            // A normal finish also waits for all pointers to lift, so the block only starts again
            // with a new gesture.
            awaitPointerEventScope { awaitFinalState() }
        } catch (e: CancellationException) {
            if (!ctx.isActive) {
                throw e
            }
            awaitPointerEventScope { awaitFinalState() }
        }
    }
}

/**
 * 0 maps to 1 and 1 maps to 2. Any other value throws.
 */
fun toBackoffPolicy(type: Int): Int {
    return when (type) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $type to BackoffPolicy")
    }
}

/**
 * The only converter whose result depends on the device's SDK level, so the same stored 5 converts
 * on one device and throws on another.
 */
fun toNetworkType(type: Int): Int {
    // Each input is shifted up by one, so 2 becomes 3. An input of 5 maps to 6 only on API 30 and
    // above.
    return when (type) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> {
            // value 5 is only accepted from API 30 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || type != 5) {
                throw IllegalArgumentException("Could not convert $type to NetworkType")
            }
            6
        }
    }
}

/**
 * 0 maps to 1 and 1 maps to 2. Any other value throws.
 */
fun toOutOfQuotaPolicy(value: Int): Int {
    return when (value) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
    }
}

/**
 * Inputs 0 to 5 map to 1 to 6. Any other value throws.
 */
fun toWorkState(type: Int): Int {
    return when (type) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> throw IllegalArgumentException("Could not convert $type to State")
    }
}

/**
 * Chains the effect's own modifier onto this one. The opt-in is needed because effectModifier is
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.applyOverscroll(overscrollEffect: OverscrollEffect): Modifier {
    return this.then(overscrollEffect.effectModifier)
}
