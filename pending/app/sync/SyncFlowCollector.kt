/*
 * Turns values from three upstream flows into state on SyncOwner: kind 0 sets the action item,
 * kind 1 the image list, and any other kind the header. Each branch updates its field and then
 * calls owner.refresh().
 */
package app.sync

import app.post.Post
import app.whatsnew.WhatsNewActionItem
import app.whatsnew.WhatsNewHeader
import app.whatsnew.WhatsNewImageItem
import kotlinx.coroutines.flow.FlowCollector

internal class SyncFlowCollector(
    private val owner: SyncOwner,
    private val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val actions = value as List<ProfileAction>?
                val actionItem = actions?.let {
                    // A null list leaves actionItem null, but an empty list makes first() throw;
                    // the referral value falls back to 0 when no config is returned.
                    val action = it.first()
                    val referral = owner.remoteConfigRepository.fetchReferralConfig()
                    WhatsNewActionItem(action, referral?.value ?: 0)
                }
                owner.actionItem = actionItem
                owner.refresh()
            }

            1 -> {
                val posts = value as List<Post>
                val filtered = posts.filter {
                    // The selected account is looked up again for each post and must exist or the
                    // !! throws; post ids must be non-null too.
                    it.accountId == owner.instagramRepository.findSelectedAccount()!!.id
                }
                val items = filtered.map {
                    WhatsNewImageItem(
                        id = it.id!!,
                        preview = it.preview
                    )
                }
                owner.images = items
                owner.refresh()
            }

            else -> {
                val isSyncing = value as Boolean
                // A header is set only while syncing, labelled with the selected account's login
                // or an empty string.
                owner.header = if (isSyncing) {
                    val account = owner.instagramRepository.findSelectedAccount()
                    WhatsNewHeader(account?.login.orEmpty())
                } else {
                    null
                }
                val accountName = owner.instagramRepository.findSelectedAccount()?.login.orEmpty()
                owner.refresh()
            }
        }
    }
}
