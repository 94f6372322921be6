/*
 * Each destination carries its route string, which is what navigation uses to find it.
 */
package app.navigation

/** A place the app can navigate to, named by its route. */
interface NavigationDestination {
    val route: String
}

/**
 * The tabs of the main screen's bottom bar, in bar order. CreatePost's route keeps its argument
 * placeholder: navigating to it fills the type in.
 */
enum class MainDestination(override val route: String) : NavigationDestination {
    Home("home"),
    EditorList("templates"),
    /**
     * This stays a pattern; navigation takes a route with {type} replaced.
     */
    CreatePost("ai_caption/{type}"),
    Settings("settings"),
}
