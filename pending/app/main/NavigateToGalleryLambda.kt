/*
 * Hides the bottom dialog, then builds a gallery route from the request's target and passes it to
 * the navigation controller.
 */
package app.main

import V1.s_2
import app.navigation.AppRoute
import app.ui.lambda.BottomDialogState
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.navigateToGalleryLambda(
    dialogState: BottomDialogState,
    navController: s_2,
    request: DeleteMediaRequest,
) {
    dialogState.hide()
    // The request must be a GalleryDeleteRequest, otherwise this cast throws ClassCastException.
    val route = AppRoute.galleryRoute((request as GalleryDeleteRequest).target)
    s_2.q(navController, route, null, 6)
}
