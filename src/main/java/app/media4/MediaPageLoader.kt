/*
 * Loads MediaStore photos and videos page by page, optionally limited to one bucket or one id, and
 * turns each row into a MediaItem2. loadPage drives the flow. queryCursor builds its query from
 * buildSelection and buildSelectionArgs, which must emit placeholders and values in the same
 * order. toMediaItem then maps each row and drops GIFs and empty videos. From O on, offset and
 * limit travel in a query-argument Bundle passed to JobUtils.queryCursor; before O they are
 * appended to the sort order string.
 */
package app.media4

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.OperationCanceledException
import android.provider.MediaStore
import app.bucket.MediaType
import app.di.JobUtils
import logging.ErrorLog
import app.model.MediaItem2
import app.model.PageResult

class MediaPageLoader(private val context: Context) {
    /**
     * Every file MediaStore lists on external storage; the queries narrow it to photos and videos.
     */
    val contentUri: Uri = MediaStore.Files.getContentUri("external")

    /**
     * toMediaItem reads these columns by index, so their order here decides which column each of
     * its reads gets.
     */
    val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.MIME_TYPE,
        MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT,
        MediaStore.MediaColumns.DURATION,
        MediaStore.MediaColumns.SIZE,
        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.Images.Media.BUCKET_ID,
    )

    /**
     * page is one-based, and -1 turns paging off. For page 3 with pageSize 50, the offset is (3 -
     * 1) * 50 = 100 and the limit is 50; page 1 starts at offset 0. Selection and arguments are
     * built from the same bucketId and id, so the placeholders and values stay aligned.
     */
    fun queryCursor(
        bucketId: Long?, 
        id: Long?, 
        mediaType: MediaType, 
        page: Int, 
        pageSize: Int
    ): Cursor? {
        val cursor = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val queryArgs = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION,
                    buildSelection(bucketId, id, mediaType))
                putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                    buildSelectionArgs(bucketId, id, mediaType))
                putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    "${MediaStore.Images.Media._ID} DESC")
            }
            // -1 means no pagination
            if (page != -1) {
                queryArgs.putInt(
                    ContentResolver.QUERY_ARG_OFFSET, (page - 1) * pageSize)
                queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
            }
            JobUtils.queryCursor(context.contentResolver, contentUri, projection, queryArgs)
        } else {
            // Before O there are no offset or limit query arguments, so they are appended to the
            // sort order, giving for example "_id DESC limit 50 offset 100".
            val sortOrder = if (page != -1)
                "${MediaStore.Images.Media._ID} DESC " + "limit $pageSize offset ${(page - 1) * pageSize}"
            else
                "${MediaStore.Images.Media._ID} DESC"

            context.contentResolver.query(
                contentUri,
                projection,
                buildSelection(bucketId, id, mediaType),
                buildSelectionArgs(bucketId, id, mediaType),
                sortOrder
            )
        }
        return cursor
    }

    /**
     * Maps the row the cursor is currently on. It returns null for GIF images and for videos with
     * zero duration or a size that is not positive, so callers must skip nulls.
     */
    fun toMediaItem(cursor: Cursor): MediaItem2? {
        val id = cursor.getLong(cursor.getColumnIndexOrThrow(projection[0]))
        val data = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]))
        // From Q on, the path is a content URI made by appending the id to contentUri; before Q it
        // is the DATA file path.
        val path = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentUri.buildUpon().appendPath(id.toString()).build().toString()
        } else {
            data
        }
        var mime_type = cursor.getString(cursor.getColumnIndexOrThrow(projection[2]))
        // An empty MIME type is treated as JPEG.
        if (mime_type.isEmpty()) mime_type = "image/jpeg"
        if (mime_type.startsWith("image/*")) {
            // Resolve the real image type; GIFs are skipped
            mime_type = if (path.contains("content://")) {
                MimeTypes.getMimeType(data)
            } else {
                MimeTypes.getMimeType(path)
            }
            if (mime_type != null && (mime_type == "image/gif"
                        || mime_type == "image/GIF")) {
                return null
            }
        }
        val width = cursor.getInt(cursor.getColumnIndexOrThrow(projection[3]))
        val height = cursor.getInt(cursor.getColumnIndexOrThrow(projection[4]))
        val duration = cursor.getLong(cursor.getColumnIndexOrThrow(projection[5]))
        val size = cursor.getLong(cursor.getColumnIndexOrThrow(projection[6]))
        val bucketDisplayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[7]))
        val displayName = cursor.getString(cursor.getColumnIndexOrThrow(projection[8]))
        val bucketId = cursor.getLong(cursor.getColumnIndexOrThrow(projection[9]))

        // Videos need a non-zero duration and a positive size; images pass whatever these values
        // are.
        if (mime_type?.contains("video") == true && 
            (duration == 0L || size <= 0L)) {
            return null
        } else {
            return MediaItem2(
                id = id,
                path = path,
                data = data,
                duration = duration,
                mimeType = mime_type,
                width = width,
                height = height,
                size = size,
                displayName = displayName,
                bucketDisplayName = bucketDisplayName,
                bucketId = bucketId,
            )
        }
    }

    companion object {
        /**
         * Adds the bucket condition and then the id condition after the media type condition. For
         * ALL with both given, the text has four placeholders: two media types, then bucket, then
         * id.
         */
        fun buildSelection(bucketId: Long?, id: Long?, mediaType: MediaType): String {
            val builder = StringBuilder()
            when (mediaType) {
                MediaType.ALL ->
                    builder.append("(${MediaStore.Files.FileColumns.MEDIA_TYPE} =? OR ${MediaStore.Files.FileColumns.MEDIA_TYPE} =?) AND ${MediaStore.Files.FileColumns.SIZE} > 0")
                MediaType.IMAGE ->
                    builder.append("${MediaStore.Files.FileColumns.MEDIA_TYPE} =? AND ${MediaStore.Files.FileColumns.SIZE} > 0")
                MediaType.VIDEO ->
                    builder.append("${MediaStore.Files.FileColumns.MEDIA_TYPE}=? AND ${MediaStore.Files.FileColumns.SIZE} > 0")
            }
            if (bucketId != null) {
                builder.append(" AND ${MediaStore.Files.FileColumns.BUCKET_ID} =?")
            }
            if (id != null) {
                builder.append(" AND ${MediaStore.Files.FileColumns._ID} =?")
            }
            return builder.toString()
        }

        /**
         * Emits values in the same order as the placeholders from buildSelection: the media type
         * codes, then bucketId, then id. For IMAGE with bucketId 7 and id 42, the result is the
         * image type code, "7", "42". With neither given, it is the type code alone.
         */
        fun buildSelectionArgs(bucketId: Long?, id: Long?, mediaType: MediaType): Array<String> {
            return when (mediaType) {
                MediaType.ALL -> {
                    val args = mutableListOf(
                        MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                        MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                    )
                    if (bucketId != null) args.add(bucketId.toString())
                    if (id != null) args.add(id.toString())
                    args.toTypedArray()
                }
                MediaType.IMAGE ->
                    if (bucketId == null) arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()) + listOfNotNull(id?.toString())
                    else arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(), bucketId.toString()) + listOfNotNull(id?.toString())
                MediaType.VIDEO ->
                    if (bucketId == null) arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()) + listOfNotNull(id?.toString())
                    else arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString(), bucketId.toString()) + listOfNotNull(id?.toString())
            }
        }

        /**
         * Queries one page with no id filter, converts every row and closes the cursor in the
         * finally block. It returns null when the query gives no cursor or throws
         * OperationCanceledException or IllegalArgumentException.
         */
        fun loadPage(
            loader: MediaPageLoader,
            bucketId: Long?,
            mediaType: MediaType,
            page: Int,
            pageSize: Int
        ): PageResult? {
            var cursor: Cursor? = null
            try {
                cursor = loader.queryCursor(bucketId, null, mediaType, page, pageSize)
                if (cursor == null) return null
                val items = mutableListOf<MediaItem2>()
                if (cursor.count > 0) {
                    cursor.moveToFirst()
                    do {
                        loader.toMediaItem(cursor)?.let { items.add(it) }
                    } while (cursor.moveToNext())
                }
                // hasMore is judged from the raw row count, not from items, so rows that
                // toMediaItem drops still count. A full page of 50 rows with two GIFs yields 48
                // items and hasMore true, while a short page marks the end.
                val hasMore = cursor.count > 0 && cursor.count >= pageSize
                return PageResult(items, hasMore)
            } catch (e: OperationCanceledException) {
                ErrorLog.d(e)
            } catch (e: IllegalArgumentException) {
                ErrorLog.d(e)
            } finally {
                if (cursor != null && !cursor.isClosed) cursor.close()
            }
            return null
        }
    }
}
