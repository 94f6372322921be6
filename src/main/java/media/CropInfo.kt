package media

/**
 * The part of the source image a gallery item is cropped to, in pixels of that image: the left and
 * top edge and the size of the rectangle.
 */
data class CropInfo(
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int
)
