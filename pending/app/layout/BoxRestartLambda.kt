/*
 * Holds the arguments of one box call; invoking it with a composer as first argument calls box
 * again with them, the stored changed bits with bit 0 set and the stored defaults, ignoring the
 * second argument.
 */
package app.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.alignment.BoxAlign
import app.content.ComposableContent
import kotlin.jvm.internal.Lambda

// Recomposes a box with the arguments it was first called with.
class BoxRestartLambda(
  val modifier: Modifier,
  val alignment: BoxAlign,
  val propagateMinConstraints: Boolean,
  content: ComposableContent,
  val changed: Int,
  val defaults: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

  val content: Function3<*, *, *, *> = content

  override fun invoke(p1: Any?, p2: Any?) {
    val composer = p1 as Composer
    val flags = changed or 1
    box(modifier, alignment, propagateMinConstraints, content as ComposableContent, composer, flags, defaults)
  }
}
