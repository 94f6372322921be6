/*
 * Turns a navigation side effect into a navController.o call. A PublicationTypeHolder goes to the
 * route AppRoute builds, with options instance 5. A TimedPosition goes to a videocover path with
 * options instance 6. Anything else is ignored.
 */
package app.feature.media

import V1.s_2
import app.navigation.AppRoute

class SideEffectNavigator(val sideEffect: NavigationDestination, val navController: s_2) {
    fun handle() {
        when {
            sideEffect is PublicationTypeHolder -> {
                navController.o(
                    AppRoute.buildPublicationRoute(
                        sideEffect.type, false,
                        id = sideEffect.id, fromPush = sideEffect.fromPush), ScreenLambda.PublicationNavOptions)
            }

            sideEffect is TimedPosition -> {
                // For example, videoId 42 and position 1500 give videocover/42/1500.
                navController.o("videocover/${sideEffect.videoId}/${sideEffect.position}", ScreenLambda.VideoCoverNavOptions)
            }
            else -> {}
        }
    }
}
