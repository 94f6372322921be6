/*
 * Bundles three navigation lambdas over one controller, picked by kind: options for moving between
 * top-level destinations, an effect that turns the controller's back handling on while it stays in
 * composition, and a jump to a publication's route.
 */
package app.main

import kotlin.jvm.internal.Lambda
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.post.Post as Publication
import androidx.compose.runtime.DisposableEffectScope

class NavigationBuilder(
    @JvmField val navController: NavHostController,
    @JvmField val kind: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val controller: NavController = this.navController
        when (this.kind) {
            0 -> {
                val builder = p1 as NavOptionsBuilder
                builder.launchSingleTop = true
                builder.restoreState = true
                val startDestinationId = controller.graph.findStartDestination().id
                // Together with launchSingleTop and restoreState, popping to the start destination
                // with saveState keeps one copy of each destination and restores its saved state
                // when it is reopened.
                builder.popUpTo(startDestinationId) { saveState = true }
                return Unit
            }
            1 -> {
                val scope = p1 as DisposableEffectScope
                navController.enableOnBackPressed(true)
                // Back handling is switched off again when the effect is disposed.
                return scope.onDispose { navController.enableOnBackPressed(false) }
            }
            else -> {
                val publication = p1 as Publication
                // A null id throws NullPointerException here, before any navigation.
                val id: Long = publication.id!!
                val type = publication.type
                controller.navigate("publication/type=" + type.name + "&id=" + id + "&fromPush=false")
                return Unit
            }
        }
    }
}
