package account.sync

import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.post.PostType
import app.refresh.PagingData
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
  fun getPosts(postType: PostType, flag: Boolean): Flow<PagingData<EnhancedAccountPayload>> {
    val accountsSource = accountRepository.accountsSource
    // When the account list changes, the posts flow for the old list is cancelled and one for the
    // new list starts.
    return accountsSource.flatMapLatest { accounts ->
      postRepository.getPosts(accounts, postType, flag)
    }
  }
}
