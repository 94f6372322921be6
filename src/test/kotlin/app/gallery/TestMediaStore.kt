package app.gallery

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * MediaStore's rows as far as the gallery reads them: one table of files (images and videos)
 * with the columns it asks for, queried with the selection, order, limit and offset given. The
 * rows' bytes are served by the shadow content resolver (file descriptors need a JDK opened to
 * Robolectric).
 */
class TestMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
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
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, if ("video" in uri.path!!) 3 else 1)
        row.put(MediaStore.MediaColumns.DATA, "/storage/emulated/0/DCIM/" + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        return ContentUris.withAppendedId(uri, db.insert("files", null, row))
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        val limit = if (args.containsKey(android.content.ContentResolver.QUERY_ARG_LIMIT)) {
            args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET).toString() + "," +
                args.getInt(android.content.ContentResolver.QUERY_ARG_LIMIT)
        } else null
        return db.query(
            "files", projection,
            args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            null, null, args.getString(android.content.ContentResolver.QUERY_ARG_SQL_SORT_ORDER), limit,
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        db.query("files", projection, selection, selectionArgs, null, null, sortOrder)

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /** Serves MediaStore's authority from a new, empty store. */
        fun install() {
            Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        }

        /**
         * Puts a [width] x [height] image of one [color] into the store as [name] (PNG for a .png
         * name, JPEG otherwise) in the folder [bucket], serves its bytes and returns them.
         */
        fun addImage(context: Context, name: String, width: Int, height: Int, color: Int, bucketId: Long, bucket: String): ByteArray {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
            val format = if (name.endsWith(".png")) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            val bytes = ByteArrayOutputStream().also { bitmap.compress(format, 90, it) }.toByteArray()
            val photo = context.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                    put(MediaStore.MediaColumns.MIME_TYPE, if (name.endsWith(".png")) "image/png" else "image/jpeg")
                    put(MediaStore.MediaColumns.SIZE, bytes.size)
                    put(MediaStore.MediaColumns.WIDTH, width)
                    put(MediaStore.MediaColumns.HEIGHT, height)
                    put(MediaStore.MediaColumns.BUCKET_ID, bucketId)
                    put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, bucket)
                },
            )!!
            val file = MediaStore.Files.getContentUri("external").buildUpon().appendPath(ContentUris.parseId(photo).toString()).build()
            shadowOf(context.contentResolver).registerInputStreamSupplier(file) { bytes.inputStream() }
            return bytes
        }
    }
}
