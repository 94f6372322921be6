package app.main

import effects.DisposeHandler
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavController
import navigation.NavGraphs
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import publications.Publication
import androidx.compose.runtime.DisposableEffectScope

/**
 * Kind 0 fills in navigation options and kind 1 is a disposable effect that enables back handling.
 * Any other kind navigates to a publication.
 */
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
                // Pops back to the graph's start destination, not inclusive, saving the popped
                // state. Together with launchSingleTop and restoreState, this avoids stacking
                // duplicate copies of a destination.
                val startDestinationId = NavGraphs.findStartDestination(controller.graph).id
                val popUpToBuilder = ScreenStateReducer.POP_UP_SAVE_STATE
                builder.popUpToId = startDestinationId
                builder.popUpToInclusive = false
                val popUpTo = PopUpToBuilder()
                popUpToBuilder.invoke(popUpTo)
                // Both popUpTo flags are read back from the block that was applied to popUpTo.
                builder.popUpToInclusive = popUpTo.inclusive
                builder.popUpToSaveState = popUpTo.saveState
                return Unit
            }
            1 -> {
                p1 as DisposableEffectScope
                controller.onBackPressedEnabled = true
                controller.updateOnBackPressedCallback()
                // The returned handler receives the controller and runs when the effect is
                // disposed.
                return DisposeHandler(8, controller)
            }
            else -> {
                val publication = p1 as Publication
                // Throws NullPointerException before navigating when the publication has no id.
                // For example, type name NEWS with id 42 gives
                // "publication/type=NEWS&id=42&fromPush=false".
                val id: Long = publication.id!!
                val type = publication.type
                controller.navigate("publication/type=" + type.name + "&id=" + id + "&fromPush=false")
                return Unit
            }
        }
    }
}
