/*
 * Saves the gallery's chosen items one of four ways, then starts a follow-up step. Plan edits
 * update the plan's media, and other edits either save the items or replace the media at the edit
 * index. A new post becomes a story plan for an external target or a regular post, and only new
 * posts send a creation analytics event. Both branches end by launching DelayedUpdateCoroutine
 * with the view model's plan id or the newly created one.
 */
package app.cropper.ui

import analytics2.PlanEvent
import app.analytics.AnalyticsNames
import app.gallery.MediaMode
import app.media.RoomEntity
import app.source.ExternalSource
import app.ui.dialog.DialogUtils
import kotlinx.coroutines.CoroutineScope

class CreatePostCoroutine(
    private val viewModel: GalleryViewModel,
    private val uiState: GalleryState,
    private val items: List<RoomEntity>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var planId: Long? = viewModel.planId
        if (!viewModel.isNewPost) {
            if (viewModel.isEditingPlan) {
                // planId must be set when editing a plan, since the !! throws on null.
                viewModel.planUpdater.updatePlanMedia(planId!!, items)
            } else {
                val editIndex = viewModel.editIndex
                if (editIndex == null) {
                    viewModel.mediaRepository.saveMedia(items)
                } else {
                    // Needs uiState.media to be set, and stamps it with the current crop center
                    // and aspect ratio.
                    val media = uiState.media!!.copy(crop = viewModel.cropCenter, aspectRatio = viewModel.aspectRatio)
                    viewModel.mediaEditor.replaceMedia(editIndex, media)
                }
            }
        } else {
            val target = (uiState.source as? ExternalSource)?.target
            planId = if (target != null) {
                // Only the first item is used, so items must not be empty here.
                viewModel.storyPlanner.createPlan(items.first(), target)
            } else {
                // The post is multipost only in MULTIPOST mode, and every other mode creates a
                // single post.
                val isMultipost = uiState.mode == MediaMode.MULTIPOST
                viewModel.postCreator.createPost(
                    isMultipost,
                    items,
                    uiState.postType,
                    uiState.frameSize,
                    viewModel.scheduledAt
                )
            }

            val mediaCount = items.size
            val analyticsProps = mapOf(
                "type" to AnalyticsNames.of(uiState.postType),
                "media_count" to mediaCount
            )
            val event = PlanEvent("plan_post_create", analyticsProps)
            viewModel.planAnalytics.analyticsSender.send(event)
        }
        // Runs after both branches, so the follow-up step receives whichever planId was kept or
        // created.
        DialogUtils.launchTransform(viewModel, DelayedUpdateCoroutine(viewModel, planId, uiState))
    }
}
