/*
 * A function object whose invoke always returns null.
 */
package app.refresh

object NullSupplier : Function0<Nothing?> {
  override fun invoke(): Nothing? = null
}
