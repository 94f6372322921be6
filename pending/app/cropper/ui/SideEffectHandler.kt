/*
 * Turns each SideEffect for the screen into a navigation, sheet or popup change. Back, CreatePost
 * and CoverFromGallery pop the back stack, and the last two first write their result into the
 * previous entry's saved state. OpenPublication, OpenInvite and OpenPaywall navigate to route
 * strings. Scrolling and sheet opening or closing are launched on the held scope, so invoke
 * returns without waiting for them. ShowPostsLimit sets the popup flag, and effects not listed are
 * ignored.
 */
package app.cropper.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.cropper.collapsing.CollapsingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SideEffectHandler(
    val navController: NavController,
    val scope: CoroutineScope,
    val gridState: LazyGridState,
    val collapsingState: CollapsingState,
    val modalSheetState: ModalBottomSheetState,
    val postsLimitPopupVisibility: MutableState<Boolean>
) : suspend (SideEffect) -> Unit {

    override suspend fun invoke(sideEffect: SideEffect) {
        when (sideEffect) {
            SimpleSideEffect.Back -> navController.popBackStack()
            is ScrollToItem -> scope.launch(block = GridScrollTask(collapsingState, gridState, sideEffect))
            is CreatePost -> {
                // Results go to the screen below before this one is popped
                val handle = navController.previousBackStackEntry?.savedStateHandle
                // With no previous entry the result is dropped, but the pop below still happens.
                if (handle != null) {
                    handle.set("create_post_type", sideEffect.type.name)
                    handle.set("create_post", true)
                }
                navController.popBackStack()
            }
            is CoverFromGallery -> {
                val handle = navController.previousBackStackEntry?.savedStateHandle
                handle?.set("cover_from_gallery", sideEffect.cover)
                navController.popBackStack()
            }
            is OpenPublication -> {
                // The route is built by concatenation, so type name X with id 42 gives
                // publication/type=X&id=42&fromPush=false.
                navController.navigate(
                    "publication/type=" + sideEffect.type.name + "&id=" + sideEffect.id + "&fromPush=false",
                    NavOptionsBuilders.publication
                )
            }
            SimpleSideEffect.SheetOpen -> scope.launch(block = SheetOpenTask(modalSheetState))
            SimpleSideEffect.SheetClose -> scope.launch(block = SheetCloseTask(modalSheetState))
            SimpleSideEffect.OpenInvite -> navController.navigate("invite/isPaying=false")
            SimpleSideEffect.OpenPaywall -> navController.navigate("paywall/paywall_place=POST_LIMIT")
            // This is a plain state write, so no coroutine is launched.
            SimpleSideEffect.ShowPostsLimit -> postsLimitPopupVisibility.value = true
            else -> {}
        }
    }
}
