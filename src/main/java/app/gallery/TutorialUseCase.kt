/*
 * Answers the editor's tutorial queries with fixed results: next yields null for every post type
 * and hide returns at once, so neither reads nor writes a preference.
 */
package app.gallery

import app.post.PostType
import app.settings.UserPreferences
import app.tutorial.TutorialAction

/**
 * The publication editor's tutorial tips. UserPreferences keeps no flag for them, so no tip is
 * due and hiding one has nothing to store.
 */
class TutorialUseCase(private val preferences: UserPreferences) {
    fun next(@Suppress("UNUSED_PARAMETER") type: PostType): TutorialAction? = null

    fun hide(@Suppress("UNUSED_PARAMETER") action: TutorialAction) = Unit
}
