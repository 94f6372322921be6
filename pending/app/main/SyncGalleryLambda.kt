/*
 * Runs TimestampSyncBlock against the view model's sync repository inside withContext, suspending
 * until the block finishes.
 */
package app.main

import Ga.Q_2
import app.sync.TimestampSyncBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.syncGallery(
  viewModel: MainViewModel,
  timestamp: Long,
) {
  val repository = viewModel.syncRepository
  withContext(Q_2.a, TimestampSyncBlock(repository, timestamp, null))
}
