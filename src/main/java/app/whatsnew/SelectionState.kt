/*
 * DISABLED counts as not selected, so code that tests only selected treats it like UNSELECTED.
 */
package app.whatsnew

/**
 * Whether a toggle, such as the palette or a post in multi-select, is on, off, or not available.
 */
enum class SelectionState {
    SELECTED,
    UNSELECTED,
    DISABLED;

    /** True only for SELECTED. */
    val selected: Boolean
        get() = this == SELECTED
}
