/*
 * Keeps a selected-item state in step with navigation. On each destination change it checks the
 * routes of the destination and its parent graphs, then writes the matching MainDestination.
 */
package app.main

import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.navigation.MainDestination
import app.navigation.NavigationDestination

class TabSelectionListener(
    private val selectedItem: MutableState<NavigationDestination>
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        navController: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The checks run in the order home, templates, ai_caption/{type}, settings, and the first
        // route found anywhere in the hierarchy wins. For example, a screen nested in the
        // templates graph yields EditorList.
        val route = if (destination.hierarchy.any { it.route == "home" }) {
            MainDestination.Home
        } else {
            if (destination.hierarchy.any { it.route == "templates" }) {
                MainDestination.EditorList
            } else {
                // This compares the route pattern itself, so it matches whatever type argument was
                // used.
                val result = destination.hierarchy.any { it.route == "ai_caption/{type}" }
                if (result) {
                    MainDestination.CreatePost
                } else {
                    if (!destination.hierarchy.any { it.route == "settings" }) {
                        // A destination under none of the four routes leaves the previous
                        // selection unchanged.
                        return
                    }

                    MainDestination.Settings
                }
            }
        }

        selectedItem.value = route
    }
}
