/*
 * Maps a fixed kind code to one call on navController. Kinds 0, 1, 4 and 5 pass a route string to
 * V1.s_2.q. Kind 2 calls o with "main" and NavigationLambdas.toMain. Kind 9 returns a new V1.H_2,
 * and every other kind calls s().
 */
package app.main

import app.navigation.NavigationLambdas

public class MainNavigationLambda(
    private val navController: V1.s_2,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            // Route arguments are written into the path itself, as in invite/isPaying=false. The
            // same trailing 6 goes to every q call here.
            0 -> V1.s_2.q(navController, "invite/isPaying=false", null, 6)
            1 -> V1.s_2.q(navController, "paywall/paywall_place=ADD_ACCOUNT", null, 6)
            2 -> navController.o("main", NavigationLambdas.toMain)
            3 -> navController.s()
            4 -> V1.s_2.q(navController, "terms/TERMS_OF_USE", null, 6)
            5 -> V1.s_2.q(navController, "terms/PRIVACY_POLICY", null, 6)
            6 -> navController.s()
            7 -> navController.s()
            8 -> navController.s()
            9 -> return V1.H_2()
            10 -> navController.s()
            11 -> navController.s()
            12 -> navController.s()
            else -> navController.s()
        }
        // Every branch except kind 9 ends here, so callers get Unit rather than the navigation
        // call's result.
        return Unit
    }
}
