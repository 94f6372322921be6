package app.layout

/**
 * An item of the main screen's toolbar dialog. MainViewModel keeps MainViewState.toolbarDialogItems
 * empty, so no kind of item is defined here.
 */
sealed interface ToolbarItem
