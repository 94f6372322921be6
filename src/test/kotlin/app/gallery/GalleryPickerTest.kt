/*
 * Robolectric tests that drive the gallery picker's view model inside a launched MainActivity
 * against photos put into TestMediaStore, plus one test that queries MediaPageLoader directly.
 * Each UI test writes the first-launch flag, installs and fills the media store, launches the
 * activity, builds the view model through openPicker, and waits on its state with loaded or
 * waitFor before acting. The helper created turns the current selection into a post and reads that
 * post back from the publication repository, so assertions check what was stored, not only the
 * view model's state. Waiting idles the main looper, since work posted to it runs only when the
 * test idles it.
 */
package app.gallery

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.bralerex.instagram.PublicationRepository
import app.bucket.MediaType
import app.di.AppComponent
import app.di.AssistedViewModelFactories
import app.media4.MediaPageLoader
import app.post.Post
import app.post.PostType
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import selection.MultiChoiceMode

/**
 * Native graphics mode gives bitmaps real pixels, which the size check on the cropped copy reads
 * back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryPickerTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * Polls value every 20 ms for up to 15 seconds, idling the main looper before each try so
     * main-thread work the view model posted has run; null means not yet, so callers wrap their
     * conditions in takeIf or singleOrNull, and the first non-null value is returned.
     */
    private fun <T> waitFor(what: String, value: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        // Reached only when the deadline passes with value still null; what names the awaited
        // condition in the failure message.
        throw AssertionError("Timed out waiting for $what")
    }

    /** The picker of a new post of type POST from every media type, as the add-new sheet opens it. */
    private fun openPicker(activity: MainActivity): GalleryPickerViewModel =
        EntryPointAccessors.fromActivity(activity, AssistedViewModelFactories::class.java).galleryViewModelFactory().create(
            galleryArgs(Bundle().apply {
                "POST/true/false/false/null/0/ALL/null/null/false".split('/').zip(
                    listOf("publicationType", "initial", "isCoverSelection", "isTemplatePublication", "publicationId",
                        "galleryItemPosition", "mediaFilter", "time", "description", "captionFlow")
                ).forEach { (value, name) -> putString(name, value) }
            })
        )

    /**
     * Blocks the test thread on the state flow until the grid holds at least one item, failing
     * with a timeout exception after 15 seconds, so an empty media store fails here.
     */
    private fun loaded(viewModel: GalleryPickerViewModel): GalleryPickerState =
        runBlocking { withTimeout(15_000) { viewModel.container.stateFlow.first { it.items.isNotEmpty() } } }

    /**
     * Takes the next-button path and waits for the first side effect, which must be PostsCreated
     * or the cast throws. It then checks the post type and loads the stored post by its id, using
     * the repository the app component provides, on the IO dispatcher.
     */
    private fun created(viewModel: GalleryPickerViewModel): Post {
        viewModel.onNextClicked()
        val created = runBlocking { withTimeout(15_000) { viewModel.container.sideEffectFlow.first() } } as GallerySideEffect.PostsCreated
        assertEquals(PostType.POST, created.type)
        val component = ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent
        val repository = component.providePublicationRepositoryProvider.get() as PublicationRepository
        return runBlocking(Dispatchers.IO) { repository.loadPublication(created.postId) }
    }

    /**
     * Traces one photo from the media store through folder listing, a single tap and post creation
     * to the file stored on disk.
     */
    @Test
    fun anImagePickedFromTheMediaStoreBecomesAPostWithItsCroppedMedia() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // The edit is awaited with runBlocking, so the flag is written before the activity starts.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        TestMediaStore.install()
        // A 12 x 8 photo of the camera folder.
        TestMediaStore.addImage(app, "beach.jpg", 12, 8, Color.RED, 7L, "Camera")

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var viewModel: GalleryPickerViewModel? = null
            scenario.onActivity { viewModel = openPicker(it) }
            // The folders (All, Photos, then Camera) and the photo in the grid. The view model
            // reads the gallery once its state is first collected, as the screen does.
            val state = loaded(viewModel!!)
            assertEquals(listOf("All", "Photos", "Camera"), state.folders.map { it.name })
            val item = state.items.single()
            assertEquals("beach.jpg", item.displayName)

            viewModel!!.onItemClicked(item)
            // singleOrNull stays null until exactly one item is selected, so this waits for the
            // tap to take effect.
            waitFor("the photo picked") { viewModel!!.container.stateFlow.value.selection.singleOrNull() }
            val post = created(viewModel!!)

            // The post is in the database with the photo cropped to its centred square, saved in
            // the app's media directory.
            val stored = post.items.single()
            // The stored item keeps the media-store id of the picked photo.
            assertEquals(item.id, stored.contentId)
            val copy = File(stored.path)
            val component = app.generatedComponent() as AppComponent
            // The copy lives in the media subdirectory of the app's files directory, not at the
            // photo's own location.
            assertEquals(File(component.getFilesDirPath(), "media").path, copy.parent)
            assertTrue(copy.name.endsWith(".jpg"))
            val saved = BitmapFactory.decodeFile(copy.path)
            // The 12 by 8 source cropped to a square of its shorter side gives 8 by 8.
            assertEquals(8 to 8, saved.width to saved.height)
            // The post's preview points at the same cropped file.
            assertEquals(stored.path, post.preview)
        }
    }

    /**
     * Checks that tap order, not grid or name order, decides the order of a multi-item post's
     * items.
     */
    @Test
    fun multipleSelectionKeepsTheTapOrder() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        TestMediaStore.install()
        for ((index, name) in listOf("a.jpg", "b.jpg", "c.jpg").withIndex()) {
            TestMediaStore.addImage(app, name, 4, 4, Color.BLUE, 7L + index, "Camera")
        }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var viewModel: GalleryPickerViewModel? = null
            scenario.onActivity { viewModel = openPicker(it) }
            val items = loaded(viewModel!!).items.associateBy { it.displayName }
            viewModel!!.onMultiChoiceClicked(MultiChoiceMode.MULTISELECT)
            // The previewed item starts the selection; it is tapped again to leave it out.
            val previewed = waitFor("multiselect") { viewModel!!.container.stateFlow.value.selection.singleOrNull() }
            // Each tap waits until the selection reaches the expected size before the next, so the
            // taps apply in this order: the previewed photo is removed, leaving 0, then c, a and b
            // bring it to 1, 2 and 3.
            for ((name, size) in listOf(previewed.displayName to 0, "c.jpg" to 1, "a.jpg" to 2, "b.jpg" to 3)) {
                viewModel!!.onItemClicked(items.getValue(name))
                waitFor("$size picked") { viewModel!!.container.stateFlow.value.selection.takeIf { it.size == size } }
            }

            // One post of the three items, in the order they were tapped.
            val post = created(viewModel!!)
            // Sorted by multiselectIndex, the content ids follow the tap order c, a, b.
            assertEquals(
                listOf("c.jpg", "a.jpg", "b.jpg").map { items.getValue(it).id },
                post.items.sortedBy { it.multiselectIndex }.map { it.contentId },
            )
            // Counted from 1, as the editor, the preview and the cover screen find a post's items.
            assertEquals(listOf(1, 2, 3), post.items.map { it.multiselectIndex })
        }
    }

    /**
     * Guards against a page being added twice when loadMore is called again before the first
     * call's page has arrived.
     */
    @Test
    fun aSecondRequestWhileTheNextPageLoadsAddsNoItemTwice() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        TestMediaStore.install()
        // One photo more than a page holds.
        repeat(GalleryPickerViewModel.PAGE_SIZE + 1) { TestMediaStore.addImage(app, "$it.jpg", 2, 2, Color.GREEN, 7L, "Camera") }

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            var viewModel: GalleryPickerViewModel? = null
            scenario.onActivity { viewModel = openPicker(it) }
            // With PAGE_SIZE + 1 photos the first page cannot hold them all, so hasMore is true
            // before the extra requests.
            assertTrue(loaded(viewModel!!).hasMore)
            // The grid asks again when it reaches the end once more before the page has come.
            viewModel!!.loadMore()
            viewModel!!.loadMore()
            // hasMore turns false once the last photo is loaded.
            waitFor("the next page") { viewModel!!.container.stateFlow.value.takeIf { !it.hasMore } }
            // The pause and the idle give a second, late page load time to land, so a duplicate
            // would show in the check below.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            val ids = viewModel!!.container.stateFlow.value.items.map { it.id }
            // Exactly PAGE_SIZE + 1 items and no repeated id; a doubled page would fail both
            // checks.
            assertEquals(GalleryPickerViewModel.PAGE_SIZE + 1, ids.size)
            assertEquals(ids.distinct(), ids)
        }
    }

    /**
     * Queries the loader directly with no activity: with 2 passed where the id goes, the cursor
     * holds one row, the second photo added.
     */
    @Test
    fun aQueryForOnePhotoByItsIdFindsIt() {
        val app = ApplicationProvider.getApplicationContext<App>()
        TestMediaStore.install()
        TestMediaStore.addImage(app, "a.jpg", 2, 2, Color.GREEN, 7L, "Camera")
        TestMediaStore.addImage(app, "b.jpg", 2, 2, Color.BLUE, 7L, "Camera")
        // A null cursor fails the test at !!, and use closes the cursor afterwards.
        MediaPageLoader(app).queryCursor(null, 2L, MediaType.IMAGE, -1, 0)!!.use { cursor ->
            assertEquals(1, cursor.count)
            cursor.moveToFirst()
            assertEquals("b.jpg", cursor.getString(cursor.getColumnIndexOrThrow("_display_name")))
        }
    }
}
