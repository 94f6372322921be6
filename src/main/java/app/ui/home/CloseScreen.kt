package app.ui.home

/**
 * The side effect that tells the hidden posts screen to close.
 */
object CloseScreen
