package app.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.invite.InviteScreen

/**
 * Content of the root route "invite/isPaying={isPaying}": the invite-friends screen. The view
 * model belongs to the back stack entry and takes isPaying from the entry's arguments, which reach
 * it through the entry's SavedStateHandle.
 */
fun InviteRouteContent(
    navController: NavHostController,
): @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit = { _ ->
    InviteScreen(navController, hiltViewModel())
}
