/*
 * Acts as either a DisposableEffect body or a plain callback, depending on which constructor built
 * it. Variant 0 registers a TabSelectionListener on the controller for the given destination state
 * and removes it on dispose. Variant 1 sets a Boolean state to true and pops the back stack.
 */
package app.main

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.navigation.NavigationDestination

class NavigationEffectHandler private constructor(
    private val variant: Int,
    private val navController: MutableState<*>,
    private val viewModel: NavController
) : (Any) -> Any {

    constructor(navController: MutableState<Boolean>, viewModel: NavController) : this(1, navController, viewModel)

    /**
     * The two constructors differ only in parameter order, and that order selects the variant.
     */
    constructor(viewModel: NavHostController, navController: MutableState<NavigationDestination>) : this(0, navController, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(args: Any): Any {
        return when (variant) {
            0 -> {
                val scope = args as DisposableEffectScope
                val listener = TabSelectionListener(navController as MutableState<NavigationDestination>)
                viewModel.addOnDestinationChangedListener(listener)
                // The returned result removes this same listener instance, so a disposed or
                // restarted effect does not leave it attached.
                scope.onDispose { viewModel.removeOnDestinationChangedListener(listener) }
            }
            else -> {
                (navController as MutableState<Boolean>).value = true
                // The flag is set before popping, so it already reads true when the back stack
                // changes.
                viewModel.popBackStack()
                Unit
            }
        }
    }
}
