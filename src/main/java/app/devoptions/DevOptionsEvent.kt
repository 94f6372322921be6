/*
 * Each event is an enum constant, so no event carries data.
 */
package app.devoptions

/** One-off events of the developer options screen, handled by [ExitAppEffect]. */
sealed interface DevOptionsEvent

/** navigateBack leaves the screen; exitApp closes the app, so that its next start begins afresh. */
enum class DevOptionsEvents : DevOptionsEvent {
    navigateBack,
    exitApp,
}
