/*
 * Twelve tip kinds with ordinals 0 (CONNECT_INSTAGRAM) to 11 (EDIT_TEMPLATE). A new entry belongs
 * at the end, so that every existing ordinal keeps its value.
 */
package app.tutorial

/**
 * A tutorial tip, one per tip flag of UserPreferences. The main screen shows CONNECT_INSTAGRAM,
 * ADD_POST, PALETTE, TAP_POST_EDIT, OPEN_CALENDAR, OPEN_HIDDEN_POSTS, MULTISELECT and EDIT_TEMPLATE;
 * the publication editor shows the others. The order counts: callers switch on the ordinal.
 */
enum class TutorialAction {
    CONNECT_INSTAGRAM,
    ADD_POST,
    PALETTE,
    TAP_POST_EDIT,
    SCHEDULE_POST,
    WRITE_DESCRIPTION,
    MOVE_AND_EDIT_PHOTO,
    OPEN_CALENDAR,
    OPEN_HIDDEN_POSTS,
    MULTISELECT,
    OPEN_PALETTE,
    EDIT_TEMPLATE
}
