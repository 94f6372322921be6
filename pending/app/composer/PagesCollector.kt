/*
 * Flow collector with two modes. For kind zero, it launches each emitted TutorialAction as a
 * view-state transform. For any other kind, it turns an emitted Post into loaded pages through
 * collectPages.
 */
package app.composer

import app.post.Post
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class PagesCollector(
    private val owner: PublicationEditViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> DialogUtils.launchTransform(owner, ScopedCollectAction(value as TutorialAction))
            else -> collectPages(value as Post?)
        }
    }

    suspend fun collectPages(post: Post?) {
        if (post == null) return
        // After sorting, each page is keyed as "mediaIndex mediaPath".
        val pages = post.items.sortedWith(ItemComparator(2)).mapIndexed { _, item -> "${item.mediaIndex} ${item.mediaPath}" to item }
        val bitmaps = withContext(Dispatchers.Default, CropBitmapsBatch(pages, owner))
        // An existing cover image wins. Without one, the display path of the first sorted page is
        // loaded, or null is loaded if the post has no items.
        val anchor = owner.viewState.coverImage ?: owner.bitmapLoader.load(pages.firstOrNull()?.second?.getDisplayPath())
        DialogUtils.launchTransform(owner, ApplyLoadedPagesAction(owner, post, pages, anchor, bitmaps))
    }
}
