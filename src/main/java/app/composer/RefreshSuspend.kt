/*
 * Suspends while the requester asks its parents to scroll its element into view.
 */
package app.composer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun refreshSuspend(refresher: BringIntoViewRequester) {
    refresher.bringIntoView()
}
