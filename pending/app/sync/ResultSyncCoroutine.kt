/*
 * Reads posts from the holder's third element, cast to AccountPostRepositories, and forwards them
 * to the caller's collector through one of two wrapping collectors chosen by mode.
 */
package app.sync

import account.sync.AccountPostRepositories
import app.account.InstagramAccount
import app.entry.query.TaggedHolder
import app.flow.collect.SwitchingFlowCollector
import app.main.RatingFlowCollector
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

class ResultSyncCoroutine(
    private val mode: Int,
    private val dataSource: TaggedHolder
) {

    suspend fun run(
        collector: FlowCollector<Any?>,
        input: InstagramAccount?
    ) {
        val cloudItems = (dataSource.third as AccountPostRepositories).getPosts(null, false)

        // Stops here if the coroutine was cancelled while the posts flow was being obtained.
        currentCoroutineContext().ensureActive()

        // Mode 0 wraps with RatingFlowCollector, which also gets the account; any other mode uses
        // SwitchingFlowCollector.
        when (mode) {
            0 ->
                cloudItems.collect(
                    RatingFlowCollector(collector, 11, input)
                )
            else ->
                cloudItems.collect(
                    SwitchingFlowCollector(collector, 20)
                )
        }
    }
}
