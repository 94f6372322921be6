package app.model

import java.util.concurrent.TimeUnit

/**
 * One photo or video of the phone's gallery as MediaStore describes it. path is what the app opens:
 * a content URI from Android Q on, the file path before; data is the raw DATA column.
 */
data class MediaItem2(
    val id: Long,
    val path: String,
    val data: String?,
    val duration: Long,
    val mimeType: String?,
    val width: Int,
    val height: Int,
    val size: Long,
    val displayName: String?,
    val bucketDisplayName: String?,
    val bucketId: Long
) {
    val isVideo: Boolean get() = mimeType?.startsWith("video") == true

    /** A video's length as "minutes:seconds", as the grid shows it and a post's items carry it. */
    fun durationText(): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(duration)
        return "${seconds / 60}:${"%02d".format(seconds % 60)}"
    }
}
