package app.captions2

import app.captions.data.GeneratedCaption
import app.post.PostType
import app.publication.PublicationTarget
import app.ui.dialog.DialogUtils
import xb.b_2

/**
 * Posts the selected caption for [type]; for TikTok without access it posts the
 * restriction effect and runs the use case instead.
 */
public suspend fun b_2<GenerateResultViewState, CaptionsSideEffect>.generateResultsSuspend(type: PublicationTarget, viewModel: CaptionsViewModel) {
    val postType = type.postType
    // Only TikTok targets depend on access. Every other target posts the caption directly.
    if (postType != PostType.TIKTOK || viewModel.isAccessGranted) {
        val generateResults = a().generateResults
        // Throws if nothing is selected. The index must also be within generateResults.
        val selectedTextIndex = a().selectedTextIndex!!
        val description = (generateResults[selectedTextIndex] as GeneratedCaption).description
        val typedDescription = TypedDescription(type, description)
        DialogUtils.postSideEffect(this, typedDescription)
    } else {
        // The restriction effect is posted before the use case runs.
        DialogUtils.postSideEffect(this, SimpleSideEffect.TIKTOK_RESTRICTED)
        viewModel.getMediaFoldersUseCase.run()
    }
}
