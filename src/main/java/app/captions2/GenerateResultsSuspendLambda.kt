package app.captions2

import app.daltalor.DaltaLorGenerateResult
import app.main.PlatformEntry
import app.post.PostType
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

/**
 * Posts the selected caption for [type]; for TikTok without access it posts the
 * restriction effect and runs the use case instead.
 */
public suspend fun SimpleSyntax<GenerateResultViewState, CaptionsSideEffect>.generateResultsSuspend(type: PlatformEntry, viewModel: CaptionsViewModel) {
    val postType = type.type
    // Only TikTok targets depend on access. Every other target posts the caption directly.
    if (postType != PostType.TIKTOK || viewModel.isAccessGranted) {
        val generateResults = state.generateResults
        // Throws if nothing is selected. The index must also be within generateResults.
        val selectedTextIndex = state.selectedTextIndex!!
        val description = (generateResults[selectedTextIndex] as DaltaLorGenerateResult).text
        val typedDescription = TypedDescription(type, description)
        postSideEffect(typedDescription)
    } else {
        // The restriction effect is posted before the use case runs.
        postSideEffect(SimpleSideEffect.TIKTOK_RESTRICTED)
        viewModel.checkShowInviteDialogUseCase.check()
    }
}
