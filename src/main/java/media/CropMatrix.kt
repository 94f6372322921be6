/*
 * Compares the saved values by content rather than by array identity. Without these overrides, two
 * equal matrices would not be equal.
 */
package media

/**
 * The transformation of the image inside the crop view when the crop was made, as the nine values
 * of an android.graphics.Matrix, so reopening the item restores the same position and scale.
 */
data class CropMatrix(
    val values: FloatArray
) {
    override fun equals(other: Any?): Boolean =
        other is CropMatrix && values.contentEquals(other.values)

    override fun hashCode(): Int = values.contentHashCode()
}
