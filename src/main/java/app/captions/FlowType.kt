/*
 * The route's {type} is matched against these names; an unknown or missing one falls back to TAB.
 */
package app.captions

/**
 * Where the caption generator was opened from, the {type} of route "ai_caption/{type}": [TAB] is
 * the main screen's Create tab, [PUBLICATION] a publication whose caption is being written, which
 * gets the chosen caption back.
 */
enum class FlowType {
    TAB,
    PUBLICATION
}
