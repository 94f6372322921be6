/*
 * Forwards every value of the repository's observed posts flow, for the given post type and the
 * input account's id (null when there is no account), into the caller's collector.
 */
package app.sync

import account.sync.AccountPostRepositories
import app.account.InstagramAccount
import app.post.PostType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AccountDataLoader(
    private val repository: AccountPostRepositories,
    private val params: PostType,
    private val forceRefresh: Boolean
) {
    suspend fun load(
        collector: FlowCollector<Any?>,
        input: InstagramAccount?
    ) {
        val id = input?.id
        val flow = repository.postRepository.observePosts(params, id, forceRefresh)
        collector.emitAll(flow)
    }
}
