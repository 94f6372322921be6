/*
 * Finds the photo and video buckets (folders) that MediaStore knows about and reduces the query
 * rows to a BucketResult that holds a count per bucket and a total. loadBuckets chooses the
 * projection and selection by API level. From Q on, the query returns one row per item and
 * groupBuckets tallies those rows in memory. Before Q, a GROUP BY is appended so that the provider
 * returns one row per bucket with a COUNT column, which readBuckets reads as it stands. The
 * companion functions take an open cursor and leave closing it to loadBuckets.
 */
package app.media4

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.OperationCanceledException
import android.provider.MediaStore
import app.bucket.Bucket
import app.bucket.BucketResult
import app.bucket.MediaType
import logging.ErrorLog

class BucketLoader(private val context: Context) {
    /**
     * Every file MediaStore lists on external storage; the queries narrow it to photos and videos.
     */
    val contentUri: Uri = MediaStore.Files.getContentUri("external")

    /**
     * Columns for Q and later, where each row is one item and groupBuckets works out the bucket
     * sizes.
     */
    val bucketProjection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Files.FileColumns.MIME_TYPE,
    )
    /**
     * Columns for releases before Q. The COUNT(*) column, aliased as count, only makes sense
     * together with the GROUP BY that loadBuckets appends on those releases, and readBuckets reads
     * it by that alias.
     */
    val legacyBucketProjection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Files.FileColumns.DATA,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Files.FileColumns.MIME_TYPE,
        "COUNT(*) AS count",
    )

    /**
     * Returns null when the query gives no cursor or no rows, or when reading the rows throws
     * OperationCanceledException or IllegalArgumentException. Otherwise it returns the grouped
     * result and closes the cursor in the finally block.
     */
    fun loadBuckets(mediaType: MediaType): BucketResult? {
        val contentResolver = context.contentResolver
        val projection  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            bucketProjection
        } else {
            legacyBucketProjection
        }
        val builder = StringBuilder()
        when (mediaType) {
            // ALL needs two placeholders, one per media type. IMAGE and VIDEO share the
            // one-placeholder text and differ only in the argument supplied below.
            MediaType.ALL ->
                builder.append("(${MediaStore.Files.FileColumns.MEDIA_TYPE} =? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} =?) AND ${MediaStore.Files.FileColumns.SIZE} >0")
            MediaType.IMAGE,
            MediaType.VIDEO ->
                builder.append("${MediaStore.Files.FileColumns.MEDIA_TYPE} =? AND ${MediaStore.Files.FileColumns.SIZE} > 0")
        }
        // Before Q, the text closes one parenthesis and opens another. Once the selection is
        // wrapped in parentheses inside the WHERE clause, the rows come back grouped by bucket id,
        // one row per bucket.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            builder.append(") GROUP BY (${MediaStore.Images.Media.BUCKET_ID}")
        }
        val querySelection = builder.toString()
        // The number of arguments must match the placeholders above: two for ALL and one
        // otherwise.
        val queryArgs = when (mediaType) {
            MediaType.ALL -> arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
            MediaType.IMAGE -> arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
            MediaType.VIDEO -> arrayOf(
                MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
        }
    	// The sort is newest id first, so the first row seen for each bucket belongs to its most
    	// recent item.
    	val cursor = contentResolver.query(
            contentUri,
            projection,
            querySelection,
            queryArgs,
            "${MediaStore.MediaColumns._ID} DESC"
        )

        if (cursor == null || cursor.count <=0) {
            return null
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return groupBuckets(cursor)
            } else {
                return readBuckets(cursor)
            }
        } catch (e: OperationCanceledException) {
            ErrorLog.d(e)
        } catch (e: IllegalArgumentException) {
            ErrorLog.d(e)
        } finally {
            if (!cursor.isClosed) cursor.close()
        }
        return null
    }

    companion object {
        /**
         * Makes two passes over a cursor that starts before its first row. The first pass counts
         * rows per bucket id. The second pass starts again from the top and emits a Bucket the
         * first time each id appears with a non-blank name. Example: rows in buckets 5, 9, 5 give
         * counts 5→2 and 9→1, the buckets [5 (2), 9 (1)] and a total of 3. A bucket whose name is
         * null or blank is dropped, and its rows are left out of the total.
         */
        fun groupBuckets(cursor: Cursor): BucketResult {
            val buckets = mutableListOf<Bucket>()
            val counts = mutableMapOf<Long, Int>()

            // First pass: count media per bucket
            while (cursor.moveToNext()) {
                val bucketId = cursor.getLong(
                    cursor.getColumnIndexOrThrow(
                        MediaStore.Images.Media.BUCKET_ID
                    )
                )
                val count = counts[bucketId]
                counts[bucketId] = if (count == null) 1 else count + 1
            }

            var totalMediaCount = 0
            if (cursor.moveToFirst()) {
                val set: MutableSet<Long> = hashSetOf()
                do {
                    val bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                    // The first pass counted every bucket id in this cursor, so this lookup cannot
                    // miss.
                    val count = counts[bucketId]!!
                    val bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))
                    if (!set.contains(bucketId) && bucketName != null && bucketName.isNotBlank()) {
                        val bucket = Bucket(
                            bucketId,
                            bucketName,
                            count
                        )
                        buckets.add(bucket)
                        set.add(bucketId)
                        totalMediaCount += count
                    }
                } while (cursor.moveToNext())
            }
            return BucketResult(totalMediaCount, buckets)
        }

        /**
         * Expects the grouped pre-Q cursor with at least one row, which loadBuckets ensures, so
         * moveToFirst lands on a row. Each row is already one bucket, and its count column is used
         * as it stands. A null display name becomes an empty string; like a blank name, it causes
         * the bucket to be skipped and left out of the total.
         */
        fun readBuckets(cursor: Cursor): BucketResult {
            val buckets = mutableListOf<Bucket>()
            cursor.moveToFirst()
            var totalMediaCount = 0

            do {
                val bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID))
                val bucketName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))?.let {
                    it
                } ?: ""
                val mediaCount = cursor.getInt(cursor.getColumnIndexOrThrow("count"))
                if (bucketName.isNotBlank()) {
                    val bucket = Bucket(bucketId, bucketName, mediaCount)
                    buckets.add(bucket)
                    totalMediaCount += mediaCount
                }
            } while (cursor.moveToNext())
            return BucketResult(totalMediaCount, buckets)
        }
    }
}
