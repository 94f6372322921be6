package app.main

import app.navigation.NavigationDestination

/**
 * Holds a destination with its index and count; nothing here checks their range.
 */
class ScreenConfig(
    val screen: NavigationDestination, val index: Int, val count: Int,
    val enabled: Boolean
)
