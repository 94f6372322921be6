package app.main

import app.navigation.NavigationDestination

/**
 * One item of the bottom bar: its destination, the label and icon resources, and whether the
 * icon is tinted while unselected.
 */
class ScreenConfig(
    val screen: NavigationDestination, val labelResId: Int, val iconResId: Int,
    val unselectIconTintColor: Boolean
)
