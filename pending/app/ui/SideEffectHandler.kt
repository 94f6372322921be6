package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.navigation.AppRoute
import app.notifications.NotificationScheduler

/**
 * Обработчик сайд эффектов
 *
 * @param sideEffect сайд эффект
 */
private fun handleSideEffect(
    sideEffect: SideEffect,
    navController: NavController,
    optionDialogState: MutableState<Boolean>,
    context: Context,
    noGalleryPermissionDialogVisibility: MutableState<Boolean>,
    inviteDialogVisibility: MutableState<Boolean>
) {
    // Side effects not listed here reach else and do nothing.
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
            val route = AppRoute.galleryRoute(
                postType = sideEffect.postType,
                isNotPublished = false,
                requestDate = true,
                selectedPostId = sideEffect.id
            )
            navController.navigate(
                route = route
            )
        }
        is SideEffect.ClearSelection -> {
            // ClearSelection opens the option dialog and CancelScheduledMultiplePosts closes it;
            // both write optionDialogState.
            optionDialogState.value = true
        }
        is SideEffect.CancelScheduledMultiplePosts -> {
            optionDialogState.value = false
        }
        is CancelScheduledPost -> {
            // Only the scheduled notification is cancelled; no navigation or dialog change
            // follows.
            NotificationScheduler.cancelScheduledNotification(
                context = context,
                id = sideEffect.id
            )
        }
        is OpenAuthorization -> navController.navigate(
            route = "authorization/home"
        )
        // Matched by equality rather than type, as this case names a single object.
        SideEffect.NoGalleryPermission -> {
            noGalleryPermissionDialogVisibility.value = true
        }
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
        else -> Unit
    }
}
