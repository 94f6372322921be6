/*
 * Jumps the list to its first item at zero offset, without animation.
 */
package app.captions2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.reloadSuspend(service: LazyListState) {
    service.scrollToItem(0, 0)
}
