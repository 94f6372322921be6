package account.sync

import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.account.InstagramAccount
import app.post.Post
import app.post.PostType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class AccountPostRepositories(
  val accountRepository: InstagramRepository,
  val postRepository: PublicationRepository,
) {
  // Every variant sets up the repositories the same way.
  constructor(
    accountRepository: InstagramRepository,
    postRepository: PublicationRepository,
    @Suppress("UNUSED_PARAMETER") variant: Int,
  ) : this(accountRepository, postRepository)

  @OptIn(ExperimentalCoroutinesApi::class)
  fun getPosts(postType: PostType?, flag: Boolean): Flow<List<Post>> {
    val accountsSource = accountRepository.currentAccount
    // When the current account changes, the posts flow for the old account is cancelled and one
    // for the new account starts.
    return accountsSource.flatMapLatest { accounts ->
      postRepository.observePosts(postType, accounts?.id, flag)
    }
  }

  /**
   * Whether the account has any post whose hidden flag equals hidden; a null account has none.
   */
  suspend operator fun invoke(account: InstagramAccount?, hidden: Boolean): Boolean {
    val count = postRepository.database.postDao().countPosts(account?.id, hidden)
    return (count ?: 0) > 0
  }
}
