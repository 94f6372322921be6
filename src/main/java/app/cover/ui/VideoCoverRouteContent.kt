/*
 * Binds the video cover route to its screen. The route lambda reads the multiselect index, using 0
 * when it is missing or not a number, gets a CoverViewModel kept by the back stack entry, and
 * shows CoverRoute with it.
 */
package app.cover.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.di.AssistedViewModelFactories
import app.ui.common.findActivity
import dagger.hilt.android.EntryPointAccessors

/**
 * Content of the root route "videocover/{publicationId}/{galleryItemMultiselectIndex}": the cover
 * of the video at that multiselect index of the publication being edited. The publication is the
 * edit session already open, so only the index is read.
 */
fun VideoCoverRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { entry ->
    // The route declares no argument types, so the index arrives as a string.
    val index = entry.arguments?.getString("galleryItemMultiselectIndex")?.toIntOrNull() ?: 0
    CoverRoute(navController, coverViewModel(entry, index))
}

/**
 * The route's view model, kept by its back stack entry and built by the activity component's
 * assisted factory.
 */
@Composable
fun coverViewModel(entry: NavBackStackEntry, sessionId: Int): CoverViewModel {
    // The assisted factory comes from the activity's Hilt component, so the context must lead to
    // an activity.
    val activity = LocalContext.current.findActivity()
    // Keyed on the activity, so the entry point lookup happens once per activity, not on every
    // recomposition.
    val factory = remember(activity) {
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).coverViewModelFactory()
    }
    // The index goes in as the session id. The factory runs only when the entry holds no view
    // model, and that model lives until the entry is popped.
    return viewModel(viewModelStoreOwner = entry, factory = CoverViewModelFactory(factory, sessionId))
}
