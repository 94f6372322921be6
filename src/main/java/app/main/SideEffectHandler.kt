/*
 * Turns each MainSideEffect into one UI action: a navigation route, a bottom sheet show or hide, a
 * dialog state write, a system intent or a notification bar message. handle checks the effect's
 * type or compares it with a MarkerObject value, and an effect that matches nothing does nothing.
 * Sheet animations, the pager scroll and the notification bar run in coroutines launched on the
 * injected scope, so handle does not wait for them. Navigation, intents and state writes happen at
 * once.
 */
package app.main

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.post.PostType
import app.R
import app.ui.compose2.DelayedResetController
import app.ui.compose2.NotificationBarData
import app.ui.text.ResourceText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns none of the states it holds; handle only writes to the controllers and dialog states passed
 * in by the caller.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SideEffectHandler(
    private val context: Context,
    private val navController: NavHostController,
    private val bottomDialogState: ModalBottomSheetState,
    private val tokenExpiredDialogState: TextDialogState,
    private val forceUpdateDialogState: MutableState<Boolean>,
    private val permissionDialogState: MutableState<Boolean>,
    private val deletePublishedDialogState: TimestampDialogState,
    private val referralDialogState: RewardDialogState,
    private val coroutineScope: CoroutineScope,
    private val homePagerState: PagerState,
    private val inviteDialogVisibility: MutableState<Boolean>,
    private val notificationBarState: DelayedResetController,
) {
    suspend fun handle(mainSideEffect: MainSideEffect) {
        val sideEffect = mainSideEffect
        // Branches are tried in order and only the first match runs, so each effect causes at most
        // one action.
        when {
            sideEffect is ContentTypeState -> {
                // The sheet closes and the gallery opens for a new post of sideEffect.type.
                coroutineScope.launch {
                    bottomDialogState.hide()
                }
                // The type name fills the first path segment, followed by a fixed argument list. A
                // type named N gives gallery/N/true/false/false/null/0/ALL/null/null/false.
                // Navigation is requested at once, while the sheet hide runs in a launched
                // coroutine.
                navController.navigate("gallery/" + sideEffect.type.name + "/true/false/false/null/0/ALL/null/null/false")
            }

            sideEffect == MarkerObject.beta -> {
                navController.navigate("authorization/home")
                // The route change is requested before the sheet hide is launched.
                coroutineScope.launch { bottomDialogState.hide() }
            }

            sideEffect == MarkerObject.zeta -> {
                coroutineScope.launch { bottomDialogState.show() }
            }

            sideEffect == MarkerObject.alpha -> {
                coroutineScope.launch { bottomDialogState.hide() }
            }

            sideEffect == MarkerObject.delta -> {
                val intent =
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS").apply {
                        // The package URI points the system details screen at this app's own
                        // package name.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                context.startActivity(intent)
            }

            sideEffect is EmptyValue -> {
                navController.navigate("paywall/paywall_place=RESTART")
            }

            sideEffect == MarkerObject.gamma -> {
                navController.navigate("hidden")
            }

            sideEffect == MarkerObject.epsilon -> {
                // The store app's market scheme is tried first. If no activity handles it, the web
                // listing for the same id opens instead.
                try {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("market://details?id=com.apps.bralerex"),
                        ),
                    )
                } catch (e: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.apps.bralerex"),
                        ),
                    )
                }
            }

            sideEffect is AccountNameChanged -> {
                // The account name becomes the dialog text before the dialog is made visible.
                tokenExpiredDialogState.text.value = sideEffect.accountName
                tokenExpiredDialogState.visibility.value = true
            }

            sideEffect == MarkerObject.eta -> {
                forceUpdateDialogState.value = true
            }

            sideEffect == MarkerObject.theta -> {
                permissionDialogState.value = true
            }

            sideEffect is ImageLoaded -> {
                deletePublishedDialogState.visibility.value = true
                // The effect's id is stored in the dialog's time field and its imageUrl in the
                // text field.
                deletePublishedDialogState.time.value = sideEffect.id
                deletePublishedDialogState.text.value = sideEffect.imageUrl
            }

            sideEffect is LongValue -> {
                app.notifications.cancelScheduledNotification(context, sideEffect.value)
            }

            sideEffect is TypeChanged -> {
                referralDialogState.visibility.value = true
                referralDialogState.rewardType.value = sideEffect.type
                // Unlike rewardType, count is assigned as a plain property, not through .value.
                referralDialogState.count = sideEffect.count
            }

            sideEffect is BooleanValue -> {
                // The pager scrolls to the page whose index is PostType.TIKTOK.ordinal, whatever
                // the value of enabled. enabled then decides between the invite dialog and the
                // TikTok paywall.
                coroutineScope.launch { homePagerState.scrollToPage(PostType.TIKTOK.ordinal) }
                if (sideEffect.enabled) {
                    inviteDialogVisibility.value = true
                } else {
                    navController.navigate("paywall/paywall_place=TIKTOK")
                }
            }

            sideEffect == MarkerObject.iota -> {
                // The palette was asked for while the feed has no posts.
                coroutineScope.launch {
                    // setValueThenReset suspends, so it runs in its own coroutine. The message is
                    // built from a string resource with null arguments.
                    notificationBarState.setValueThenReset(NotificationBarData(ResourceText(R.string.main_palette_unavailable, null)))
                }
            }

            else -> Unit
        }
    }
}
