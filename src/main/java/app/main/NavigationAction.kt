/*
 * A no-argument callback that maps destination to a route: 0 opens calendar with scheduleId -1, 1
 * opens onboarding, anything else pops back.
 */
package app.main

import androidx.navigation.NavHostController

class NavigationAction(
    private val navigator: NavHostController,
    private val destination: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (destination) {
            0 -> navigator.navigate("calendar/scheduleId=-1")

            1 -> navigator.navigate("onboarding")

            else -> navigator.popBackStack()
        }
    }
}
