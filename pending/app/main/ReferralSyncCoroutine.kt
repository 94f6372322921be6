package app.main

import app.post.PostType
import org.orbitmvi.orbit.syntax.Syntax as SimpleSyntax

internal suspend fun referralSync(
    state: PlatformEntry,
    validationResult: MainViewModel,
    dialogState: SimpleSyntax<MainUiState, MainSideEffect>
) {
    val platform = state.platform
    // Any platform other than TikTok, or TikTok once the tutorial flag is set, opens the platform,
    // tracks the expansion and refreshes data.
    if (platform != PostType.TIKTOK || dialogState.state.showTutorial) {
        dialogState.postSideEffect(MainSideEffect.OpenPlatform(state.platform))
        validationResult.analytics.trackPlatformDropdownExpansion(state.platform)
        validationResult.refreshData()
        return
    }
    // The first TikTok pick sets the tutorial flag through a separate intent.
    validationResult.intent {
        reduce { this.state.copy(showTutorial = true) }
    }
    dialogState.postSideEffect(MainSideEffect.ShowInviteDialog(dialogState.state.shouldShowInviteDialog))
    // The invite is marked handled only when the dialog was not to be shown.
    if (!dialogState.state.shouldShowInviteDialog) {
        validationResult.inviteRepository.markInviteHandled()
    }
}
