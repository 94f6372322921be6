/*
 * Fetches media for the account and returns the repository's result wrapper.
 */
package app.sync

import account.sync.AccountPostRepositories
import app.account.InstagramAccount
import com.apps.bralerex.data.ResultWrapper

class FetchResultCoroutine(
    private val username: String?,
    private val forceRefresh: Boolean,
    private val repository: AccountPostRepositories,
    private val account: InstagramAccount,
    private val token: String
) {

    suspend fun run(): ResultWrapper<Unit> {
        // A known username without forceRefresh fetches the next media page; a null username or a
        // forced refresh calls fetchMedia with the token instead.
        return if (username != null && !forceRefresh) {
            repository.postRepository.fetchNextMediaPage(account.id)
        } else {
            repository.postRepository.fetchMedia(
                account.id,
                token
            )
        }
    }
}
