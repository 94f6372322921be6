package app.bucket

/**
 * A folder of the gallery: a MediaStore bucket, or with a null id one of the folders that list all
 * media of a type. count is how many items it holds.
 */
data class Bucket(
    val id: Long?,
    val name: String,
    val count: Int,
    val mediaType: MediaType = MediaType.ALL
)
