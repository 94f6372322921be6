package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.post.PostType

/**
 * Обработчик сайд эффектов
 *
 * @param sideEffect сайд эффект
 */
fun handleHomeSideEffect(
    sideEffect: SideEffect,
    navController: NavController,
    optionDialogState: MutableState<Boolean>,
    context: Context,
    messageState: MutableState<Int?>,
    inviteDialogVisibility: MutableState<Boolean>
) {
    when (sideEffect) {
        is OpenPostType -> {
            // The route is plain concatenation: enum name and id go in unencoded, and fromPush is
            // always false.
            navController.navigate(
                route = "publication/type=" + sideEffect.postType.name +
                    "&id=" + sideEffect.postId + "&fromPush=false"
            )
        }
        is TimedPostType -> {
            val route = galleryRoute(
                postType = sideEffect.postType,
                selectedPostId = sideEffect.id
            )
            navController.navigate(
                route = route
            )
        }
        is SideEffect.ShowOptions -> {
            // ShowOptions opens the option dialog and HideOptions closes it; both write
            // optionDialogState.
            optionDialogState.value = true
        }
        is SideEffect.HideOptions -> {
            optionDialogState.value = false
        }
        is SideEffect.ShowMessage -> {
            messageState.value = sideEffect.text
        }
        is OpenAuthorization -> navController.navigate(
            route = "authorization/home"
        )
        is OpenInvite -> {
            navController.navigate(
                route = "invite/isPaying=false"
            )
        }
        is OpenPaywall -> {
            navController.navigate(
                route = "paywall/paywall_place=" + sideEffect.paywallPlace.name
            )
        }
        SideEffect.ShowInviteDialog -> {
            inviteDialogVisibility.value = true
        }
    }
}

/**
 * The gallery route, in the order of its ten path arguments, for picking a new photo for an
 * existing post: not a cover, not a template, every media type, no time, description or caption
 * flow.
 */
private fun galleryRoute(postType: PostType, selectedPostId: Long): String =
    "gallery/" + postType.name + "/false/false/false/" + selectedPostId + "/0/ALL/null/null/false"
