/*
 * Provides an in-memory MediaStore for Robolectric tests: a ContentProvider over one SQLite table,
 * installed under MediaStore's authority, plus helpers that add images and videos through the
 * content resolver. Each added row's bytes are registered with the shadow content resolver under
 * the Files URI built from the row id. Each video's length and frames are registered with
 * Robolectric's metadata retriever. frameColor ties the registered frames to the colours tests
 * expect, and ShadowVideoRetriever rounds seeks to the whole seconds at which frames exist.
 */
package app.gallery

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * MediaStore's rows as far as the gallery reads them: one table of files (images and videos)
 * with the columns it asks for, queried with the selection, order, limit and offset given. The
 * rows' bytes are served by the shadow content resolver (file descriptors need a JDK opened to
 * Robolectric).
 */
class TestMediaStore : ContentProvider() {
    /**
     * Set in onCreate, which Robolectric calls when the provider is set up, so every install
     * starts with an empty table.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path creates an in-memory database that lives only as long as this provider.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, width INTEGER, height INTEGER," +
                " duration INTEGER, _size INTEGER, bucket_display_name TEXT, _display_name TEXT, bucket_id INTEGER," +
                " media_type INTEGER)"
        )
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values)
        // media_type is derived from the insert URI: 3 for a video table URI and 1 otherwise,
        // MediaStore's values for video and image.
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, if ("video" in uri.path!!) 3 else 1)
        // Every row gets a DCIM path made from its display name.
        row.put(MediaStore.MediaColumns.DATA, "/storage/emulated/0/DCIM/" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        // The returned URI is the insert URI with the new row id appended.
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        // Offset and limit become SQLite's "offset,limit" clause, so offset 20 with limit 20 gives
        // "20,20". A missing offset reads as 0, and with no limit there is no clause at all.
        val limit = if (args.containsKey(android.content.ContentResolver.QUERY_ARG_LIMIT)) {
            args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET).toString() + "," +
                args.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT)
        } else null
        // Selection, selection args and sort order pass through unchanged as SQL, so callers must
        // name this table's columns.
        return db.query(
            "files", projection,
            args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            null, null, args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit,
        )
    }

    /**
     * The older query form, without paging, runs against the same table.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /** Serves MediaStore's authority from a new, empty store. */
        fun install() {
            // Creates a provider and serves MediaStore's authority from it.
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        }

        /**
         * Puts a [width] x [height] image of one [color] into the store as [name] (PNG for a .png
         * name, JPEG otherwise) in the folder [bucket], serves its bytes and returns them.
         */
        fun addImage(context: Context, name: String, width: Int, height: Int, color: Int, bucketId: Long, bucket: String): ByteArray {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // Quality 90 applies to JPEG, and PNG encoding ignores it.
            val bytes = ByteArrayOutputStream().also { bitmap.compress(format, 90, it) }.toByteArray()
            val photo = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, if (name.endsWith(".png")) "image/png" else "image/jpeg")
                    // The stored size is the encoded length, which matches the bytes served.
                    put(MediaStore.MediaColumns.SIZE, bytes.size)
                    put(MediaStore.MediaColumns.WIDTH, width)
                    put(MediaStore.MediaColumns.HEIGHT, height)
                    put(MediaStore.MediaColumns.BUCKET_ID, bucketId)
                    put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
                },
            )!!
            // Bytes are registered under the Files URI with the row id, whichever table URI the
            // row was inserted through.
            val file = MediaStore.Files.getContentUri("external").buildUpon().appendPath(ContentUris.parseId(photo).toString()).build()
            shadowOf(context.contentResolver).registerInputStreamSupplier(file) { bytes.inputStream() }
            return bytes
        }

        /**
         * Puts a video of [seconds] seconds into the store as [name] in the folder [bucket] and
         * returns its content URI. A few bytes stand for its file; the phone's decoder serves its
         * length and frames (see [addVideoFrames]). No video is encoded.
         */
        fun addVideo(context: Context, name: String, seconds: Int, bucketId: Long, bucket: String): Uri {
            val bytes = name.toByteArray()
            val video = context.contentResolver.insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                    put(MediaStore.MediaColumns.SIZE, bytes.size)
                    // Duration is stored in milliseconds, so 14 s becomes 14000.
                    put(MediaStore.MediaColumns.DURATION, seconds * 1000L)
                    put(MediaStore.MediaColumns.BUCKET_ID, bucketId)
                    put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
                },
            )!!
            val file = MediaStore.Files.getContentUri("external").buildUpon().appendPath(ContentUris.parseId(video).toString()).build()
            shadowOf(context.contentResolver).registerInputStreamSupplier(file) { bytes.inputStream() }
            // Frames are registered under the same Files URI that serves the bytes.
            addVideoFrames(DataSource.toDataSource(context, file), seconds)
            return file
        }

        /** The colour of a video's frame at [second] of [seconds]: once round the colour wheel. */
        fun frameColor(second: Int, seconds: Int): Int = android.graphics.Color.HSVToColor(floatArrayOf(360f * second / (seconds + 1), 0.8f, 0.9f))

        /**
         * Registers with Robolectric's retriever, for [source] (the video's content URI or a copy
         * of its file), a video's length and one solid frame at each of its whole seconds.
         */
        fun addVideoFrames(source: DataSource, seconds: Int) {
            // The length is given in milliseconds as a string, the form in which the retriever
            // returns metadata.
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000L).toString())
            // 0..seconds is inclusive, so 14 s gives 15 frames, one at each whole second including
            // the end.
            for (second in 0..seconds) {
                // Hue is 360 * second / (seconds + 1), so 0 s of 14 gives hue 0 and 7 s gives 168.
                // Dividing by seconds + 1 keeps the last frame below 360, which would wrap back to
                // the first frame's colour.
                val frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(frameColor(second, seconds)) }
                // Frames are keyed by time in microseconds, so second 7 is 7,000,000.
                ShadowMediaMetadataRetriever.addFrame(source, second * 1_000_000L, frame)
            }
        }
    }
}

/**
 * Robolectric's retriever serves only a frame registered at exactly the time asked; a decoder
 * seeks to the closest sync frame, which in the videos of [TestMediaStore] comes each second.
 */
@Implements(MediaMetadataRetriever::class)
class ShadowVideoRetriever : ShadowMediaMetadataRetriever() {
    /**
     * Rounds to the nearest whole second in microseconds: 6,600,000 + 500,000 = 7,100,000,
     * integer-divided to 7 and multiplied back to 7,000,000. 6,400,000 rounds down to 6,000,000.
     */
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? =
        super.getFrameAtTime((timeUs + 500_000) / 1_000_000 * 1_000_000, option)
}
