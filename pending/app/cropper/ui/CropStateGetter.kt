/*
 * Returns cropState's crop matrix for mode 0 and its cropInfo.a for every other mode.
 */
package app.cropper.ui

class CropStateGetter(
    private val cropState: n3.p_2,
    private val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (mode) {
            0 -> cropState.cropMatrix
            else -> cropState.cropInfo.a
        }
}
