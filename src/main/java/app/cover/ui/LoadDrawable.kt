/*
 * Suspends on one Coil request for the path and returns its drawable.
 */
package app.cover.ui

import android.content.Context
import android.graphics.drawable.Drawable
import coil.ImageLoader
import coil.request.ImageRequest

/** The image at [path] as a drawable; null when it can't be loaded. */
suspend fun loadDrawable(path: String, context: Context, imageLoader: ImageLoader): Drawable? {
    val request = ImageRequest.Builder(context)
        .data(path)
        .build()
    // On failure Coil returns an error result, whose drawable is null here.
    return imageLoader.execute(request).drawable
}
