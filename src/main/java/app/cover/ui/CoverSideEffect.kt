/*
 * The constants carry no data; the screen only tells them apart.
 */
package app.cover.ui

/** What the cover screen's view model tells its screen: the cover was saved, or the screen closes. */
enum class CoverSideEffect {
    COVER_SAVED,
    CLOSE
}
