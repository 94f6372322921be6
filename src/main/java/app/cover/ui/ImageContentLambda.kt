/*
 * Two composables show a Drawable in an Android ImageView hosted through AndroidView. One loads
 * the drawable with Coil and applies a circle crop, and the other sets it on the view directly.
 */
package app.cover.ui

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import coil.load
import coil.transform.CircleCropTransformation

@Composable internal fun CircleImagePreview(drawable: Drawable, modifier: Modifier) {
  AndroidView(modifier = modifier,
              factory = { ctx ->
                            ImageView(ctx).also {
                                // The drawable is applied only in factory and no update block is
                                // given, so the view keeps the first drawable it was passed.
                                it.load(drawable) {
                                    transformations(listOf(CircleCropTransformation()))
                                }
                            }
                        })
}

@Composable internal fun ImageContent(drawable: Drawable, modifier: Modifier) {
  AndroidView(modifier = modifier,
              factory = { ctx ->
                            ImageView(ctx).also {
                                it.setImageDrawable(drawable)
                            }
                        })
}
