/*
 * Checks the pinning rules of posts against the app's own repository and database. At most three
 * posts stay pinned, and a fourth pin unpins the earliest. A pinned post comes first in Home's
 * grid, and unpinning clears the pin time. Posts are inserted straight through the post DAO and
 * pinned through ApplyPinnedTime with a PostGalleryController, and every database call goes
 * through io so it runs off the main thread.
 */
package app.media2

import androidx.test.core.app.ApplicationProvider
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.gallery.PostGalleryController
import app.post.Post
import com.apps.bralerex.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * Taken from the app's dependency graph, so the test reads and writes the same database the
     * app uses.
     */
    private val publications = (ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent)
        .providePublicationRepositoryProvider.get() as PublicationRepository
    private val controller = PostGalleryController(publications, 18)

    // The database refuses the main thread, as in the app.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Pins or unpins [id] and then pauses, so that in a sequence of pins the order of the calls
     * decides which pin is earliest.
     */
    private fun pin(id: Long, pinned: Boolean = true) = io {
        ApplyPinnedTime(id, controller, pinned)()
        delay(5) // later pins get later times
    }

    @Test
    fun aFourthPinUnpinsTheEarliestOne() {
        // Insert returns each new row's id, so ids lists the four posts in insertion order.
        val ids = (1..4).map { io { publications.database.postDao().insert(Post(accountId = 1L, order = it)) } }
        ids.forEach { pin(it) }
        val pinned = io { publications.database.postDao().getPinnedPosts() }.map { it.id }.toSet()
        // With pins on the four ids in order, only the first loses its pin, so the second, third
        // and fourth stay pinned.
        assertEquals(ids.drop(1).toSet(), pinned)
        // Losing the pin also clears the pin time, not only the pinned set.
        assertNull(io { publications.loadPublication(ids[0]) }.pinTime)
    }

    @Test
    fun aPinnedPostStaysFirstInTheGrid() {
        val ids = (1..3).map { io { publications.database.postDao().insert(Post(accountId = 1L, order = it)) } }
        pin(ids[0])
        // A later post with a higher order, inserted after the pin, must not push the pinned post
        // from the top.
        io { publications.database.postDao().insert(Post(accountId = 1L, order = 4)) }
        // The flow's first emission is the grid as it stands.
        val grid = io { publications.observePosts(null, 1L, false).first() }
        assertEquals(ids[0], grid.first().id)
    }

    @Test
    fun unpinningClearsThePinTime() {
        val id = io { publications.database.postDao().insert(Post(accountId = 1L)) }
        pin(id)
        pin(id, pinned = false)
        val post = io { publications.loadPublication(id) }
        assertFalse(post.isPinned)
        assertNull(post.pinTime)
    }
}
