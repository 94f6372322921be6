/*
 * Suspends, without reacting to cancellation, until Glide's load of the template URL reaches
 * BitmapTarget, which holds the continuation.
 */
package app.templates

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import kotlin.coroutines.suspendCoroutine

suspend fun TemplatesViewModel.`TemplateImageLoader`(template: TemplateColor) = suspendCoroutine<Bitmap> {
  val load = Glide.with(context).asBitmap()
      .load(template.url)
  load.into(BitmapTarget(it))
}
