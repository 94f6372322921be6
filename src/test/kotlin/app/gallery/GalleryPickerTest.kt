package app.gallery

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import android.provider.MediaStore
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.bralerex.instagram.PublicationRepository
import app.bucket.MediaType
import app.di.AppComponent
import app.di.AssistedViewModelFactories
import app.post.PostType
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import dagger.hilt.android.EntryPointAccessors
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalleryPickerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            LocalServer.stop()
        }
    }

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
    }

    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    @Test
    fun anImagePickedFromTheMediaStoreBecomesAPostWithItsMediaCopied() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)

        // A photo of the camera folder.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val photo = app.contentResolver.insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, "beach.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.SIZE, bytes.size)
                put(MediaStore.MediaColumns.WIDTH, 8)
                put(MediaStore.MediaColumns.HEIGHT, 8)
                put(MediaStore.MediaColumns.BUCKET_ID, 7L)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
            },
        )!!
        val photoFile = MediaStore.Files.getContentUri("external").buildUpon().appendPath(ContentUris.parseId(photo).toString()).build()
        shadowOf(app.contentResolver).registerInputStreamSupplier(photoFile) { bytes.inputStream() }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var factory: GalleryPickerViewModel.Factory? = null
            scenario.onActivity {
                factory = EntryPointAccessors.fromActivity(it, AssistedViewModelFactories::class.java).galleryViewModelFactory()
            }
            // The add-new sheet's arguments: a new post of type POST from every media type.
            val viewModel = factory!!.create(
                galleryArgs(Bundle().apply {
                    "POST/true/false/false/null/0/ALL/null/null/false".split('/').zip(
                        listOf("publicationType", "initial", "isCoverSelection", "isTemplatePublication", "publicationId",
                            "galleryItemPosition", "mediaFilter", "time", "description", "captionFlow")
                    ).forEach { (value, name) -> putString(name, value) }
                })
            )
            assertEquals(MediaType.ALL, viewModel.args.mediaFilter)

            // The folders (All, Photos, then Camera) and the photo in the grid.
            // The view model reads the gallery once its state is first collected, as the screen does.
            val state = runBlocking { withTimeout(15_000) { viewModel.container.stateFlow.first { it.items.isNotEmpty() } } }
            assertEquals(listOf("All", "Photos", "Camera"), state.folders.map { it.name })
            val item = state.items.single()
            assertEquals("beach.jpg", item.displayName)

            viewModel.onItemClicked(item)
            waitFor("the photo picked") { viewModel.container.stateFlow.value.selection.singleOrNull() }
            viewModel.onNextClicked()
            val created = runBlocking { withTimeout(15_000) { viewModel.container.sideEffectFlow.first() } } as GallerySideEffect.PostsCreated
            assertEquals(PostType.POST, created.type)

            // The post is in the database with the photo, copied into the app's media directory.
            val component = app.generatedComponent() as AppComponent
            val repository = component.providePublicationRepositoryProvider.get() as PublicationRepository
            val post = runBlocking(Dispatchers.IO) { repository.loadPublication(created.postId) }
            assertEquals(PostType.POST, post.type)
            val stored = post.items.single()
            assertEquals(item.id, stored.contentId)
            val copy = File(stored.path)
            assertEquals(File(component.getFilesDirPath(), "media").path, copy.parent)
            assertTrue(copy.name.endsWith(".jpg"))
            assertArrayEquals(bytes, copy.readBytes())
            assertEquals(stored.path, post.preview)
        }
    }
}
