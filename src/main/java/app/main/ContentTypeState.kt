package app.main

import app.post.PostType

/**
 * Asks the main screen to hide the bottom sheet and open the gallery for a new post of [type].
 */
class ContentTypeState(val type: PostType) : MainSideEffect()
