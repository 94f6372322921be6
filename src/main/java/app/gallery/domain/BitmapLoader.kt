package app.gallery.domain

import android.content.Context
import app.paywall3.ConfigDependencies

/**
 * Loads the bitmaps of the gallery's media for the screens that edit posts.
 */
class BitmapLoader(
    private val context: Context,
    private val configHolder: ConfigDependencies,
)
