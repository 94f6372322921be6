/*
 * Makes the same bringIntoView call as refreshSuspend and is used by MediaChangeListener for
 * nonzero kinds.
 */
package app.composer

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun refreshSuspendNoArgs(refresher: BringIntoViewRequester) {
    refresher.bringIntoView()
}
