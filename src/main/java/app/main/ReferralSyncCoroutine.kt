package app.main

import app.post.PostType
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal suspend fun referralSync(
    state: PlatformEntry,
    validationResult: MainViewModel,
    dialogState: SimpleSyntax<MainViewState, MainSideEffect>
) {
    val platform = state.type
    // Any platform other than TikTok, or TikTok for a premium user, opens the platform and tracks
    // the choice.
    if (platform != PostType.TIKTOK || dialogState.state.isPremium) {
        dialogState.postSideEffect(ContentTypeState(state.type))
        validationResult.logFeedUseCase.logFeedTapAddMedia(state.type)
        return
    }
    // Otherwise TikTok opens the invite dialog when it should be shown, or the TikTok paywall.
    dialogState.postSideEffect(BooleanValue(dialogState.state.shouldShowInviteDialog))
    // The paywall counts as one more attempt towards the invite dialog.
    if (!dialogState.state.shouldShowInviteDialog) {
        RefreshCoroutine(validationResult).run()
    }
}
