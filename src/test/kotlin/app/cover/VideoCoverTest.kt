/*
 * Checks end to end that a frame picked on the cover screen's timeline becomes a video post's
 * stored cover and preview. The test stores a one-video post, registers 14 s of solid-coloured
 * frames for its file with TestMediaStore, and opens the editor by the reminder link. It then
 * builds a CoverViewModel from the activity's factories to drive the timeline directly, taps the
 * editor's save through Launch, and reads the post back from the repository. Every wait idles the
 * main looper, because the view model's work resumes there. ShadowVideoRetriever rounds each seek
 * to a whole second, so it always lands on a registered frame.
 */
package app.cover

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bralerex.instagram.PublicationRepository
import app.cover.ui.CoverSideEffect
import app.cover.ui.CoverViewModel
import app.di.AppComponent
import app.di.AssistedViewModelFactories
import app.gallery.ShadowVideoRetriever
import app.gallery.TestMediaStore
import app.post.GalleryItem
import app.post.Post
import com.apps.bralerex.App
import com.apps.bralerex.Launch
import com.apps.bralerex.ui.main.MainActivity
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowVideoRetriever::class])
class VideoCoverTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /** Runs the main looper until [done]; the view model's work resumes there. */
    private fun waitFor(done: () -> Boolean) {
        // Gives up after 10 s. Each pass runs the main looper's queued work, then sleeps 20 ms so
        // work on other dispatchers can progress.
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aFramePickedOnTheTimelineIsStoredAsTheVideosCover() {
        val app = ApplicationProvider.getApplicationContext<App>()
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        val publications = (app.generatedComponent() as AppComponent).providePublicationRepositoryProvider.get() as PublicationRepository
        // A post of one 0:14 video, its file among the app's media as the gallery stores one.
        val video = File(app.filesDir, "clip.mp4").apply { writeText("clip") }
        // The frames are keyed by the file's path, the same path the stored post's gallery item
        // holds.
        TestMediaStore.addVideoFrames(DataSource.toDataSource(video.path), 14)
        val postId = runBlocking(Dispatchers.IO) {
            // insert returns the new id, which links the gallery item to the post and is also the
            // block's result.
            publications.database.postDao().insert(Post(preview = video.path)).also { id ->
                publications.database.galleryItemDao().insertAll(
                    listOf(GalleryItem(postId = id, path = video.path, isVideo = true, duration = "0:14", multiselectIndex = 1)),
                )
            }
        }

        // The reminder's link opens the post's editor, and with it the edit session.
        ActivityScenario.launch<MainActivity>(
            Intent(Intent.ACTION_VIEW, Uri.parse("app://app.example/publication/type=POST&id=$postId&fromPush=true"), app, MainActivity::class.java),
        ).use { scenario ->
            val save = app.getString(R.string.publication_save)
            // Set inside onActivity on the main thread, then read from the test thread.
            var decor: View? = null
            scenario.onActivity { decor = it.window.decorView }
            // The node tree is searched again on each call, because it changes as the screen
            // composes.
            fun saveButton() = Launch.nodes(decor!!)
                .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(save) == true }
            // The save button appearing shows that the editor has loaded the post.
            waitFor { saveButton() != null }
            var cover: CoverViewModel? = null
            scenario.onActivity {
                // 1 is the video item's multiselectIndex, since a post's items are counted from 1.
                cover = EntryPointAccessors.fromActivity(it, AssistedViewModelFactories::class.java).coverViewModelFactory().create(1)
            }
            val state = cover!!.container.stateFlow
            // The timeline: seven frames, every two seconds of the video's 14.
            waitFor { state.value.thumbnails.size == 7 }
            // The middle of the timeline picks the frame at 7 s, which the timeline doesn't show.
            val picked = TestMediaStore.frameColor(7, 14)
            // Half of a 14 s video is 7 s, or 7,000,000 µs, which the retriever serves as
            // frameColor(7, 14).
            cover!!.onSliderMoved(0.5f)
            // The frames are solid, so comparing the shown thumbnail's top-left pixel with the
            // registered colour is exact.
            waitFor { state.value.thumbnail?.toBitmap()?.getPixel(0, 0) == picked }
            // Collection starts before onSaveCover, so the first effect it receives is the one
            // from this save.
            val saved = CoroutineScope(Dispatchers.IO).async { cover!!.container.sideEffectFlow.first() }
            cover!!.onSaveCover()
            // Polls instead of awaiting, so the main looper keeps running while the cover is
            // saved.
            waitFor { saved.isCompleted }
            assertEquals(CoverSideEffect.COVER_SAVED, runBlocking { saved.await() })

            // The editor's save stores the post as the session holds it: its video with the
            // cover, which Home's grid shows as the post's preview.
            Launch.tap(decor!!, saveButton()!!)
            // Waits until the stored item has a cover, which the editor's save writes.
            waitFor { runBlocking(Dispatchers.IO) { publications.loadPublication(postId) }.items.single().cover != null }
            val post = runBlocking(Dispatchers.IO) { publications.loadPublication(postId) }
            val stored = post.items.single()
            assertEquals(video.path, stored.path)
            // The post's preview is the same file as its item's cover.
            assertEquals(stored.cover, post.preview)
            // (45, 80) is the centre of a 90 x 160 frame.
            val pixel = BitmapFactory.decodeFile(stored.cover).getPixel(45, 80)
            // Red, green and blue (shifts 16, 8 and 0) must each be within 7 of the picked colour,
            // which allows for small changes when the cover is saved.
            assertTrue(listOf(16, 8, 0).all { abs((pixel shr it and 0xFF) - (picked shr it and 0xFF)) < 8 })
        }
    }
}
