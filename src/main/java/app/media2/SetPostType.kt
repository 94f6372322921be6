/*
 * Sets one post type on the selected account's posts through the DAO. If no account is selected,
 * the accountId passed is null.
 */
package app.media2

import account.sync.AccountPostRepositories
import app.post.PostType

internal class SetPostType(
    private val repository: AccountPostRepositories,
    private val type: PostType
) {
    suspend operator fun invoke() {
        val publicationRepository = repository.postRepository
        publicationRepository.database.postDao().updateTypeByAccount(
            accountId = repository.accountRepository.findSelectedAccount()?.id,
            type = type
        )
    }
}
