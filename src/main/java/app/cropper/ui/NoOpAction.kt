/*
 * Shared callback that does nothing when invoked, for any () -> Unit parameter.
 */
package app.cropper.ui

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
