package app.bucket

/**
 * The named folders found for one media type, and how many items they hold together.
 */
data class BucketResult(
    val count: Int,
    val folders: List<Bucket>
)
