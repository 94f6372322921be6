/*
 * Drives the publication editor through the reminder's deep link under Robolectric, and checks
 * what the editor shows and what it stores. Before each test, storePost clears the first-launch
 * flag and writes a two-photo post straight into the repository's database, keeping its id in
 * postId. Each test then launches MainActivity with a link that carries that id, waits for the
 * post's description to render, and works through Compose semantics. Stored results are read back
 * through the same repository object the test wrote to.
 */
package app.composer

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.R
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.post.GalleryItem
import app.post.Post
import com.apps.bralerex.App
import com.apps.bralerex.ui.main.MainActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublicationRoutesTest {
    /**
     * A class rule, so one server runs for all the tests in the class.
     */
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The repository is taken from the app's own component, and the cast to the concrete class
     * exposes database, which the setup uses to insert rows directly.
     */
    private val publications = (app.generatedComponent() as AppComponent)
        .providePublicationRepositoryProvider.get() as PublicationRepository
    /**
     * Set by storePost before each test and put into the reminder link, so it is 0 only until
     * setup has run.
     */
    private var postId = 0L

    // A post with two photos, stored as the gallery stores one.
    @Before
    fun storePost() {
        // Stores that the first launch is over before any activity starts, so the launch is not
        // treated as a first launch.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        // Two 40 x 40 PNGs are written to filesDir, and their paths become the post's preview and
        // its gallery items.
        val paths = (1..2).map { i ->
            File(app.filesDir, "photo-$i.png").also { file ->
                file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
        // The inserts run on Dispatchers.IO, and the block yields the new post's row id.
        postId = runBlocking(Dispatchers.IO) {
            val id = publications.database.postDao().insert(Post(preview = paths[0], description = "Sunset #sea"))
            // multiselectIndex counts from 1, so the two photos get 1 and 2 in path order.
            publications.database.galleryItemDao().insertAll(paths.mapIndexed { i, p -> GalleryItem(postId = id, path = p, multiselectIndex = i + 1) })
            id
        }
    }

    // The reminder's intent, as ShowMediaNotification builds it.
    private fun openFromReminder() = ActivityScenario.launch<MainActivity>(
        Intent(Intent.ACTION_VIEW, Uri.parse("app://app.example/publication/type=POST&id=$postId&fromPush=true"), app, MainActivity::class.java)
            .apply { action = Intent.ACTION_MAIN; addCategory(Intent.CATEGORY_LAUNCHER) },
    )

    /**
     * Polls for up to 10 s until some node's text contains text. Substring matching also finds
     * values inside longer strings, such as the counter "2201/2200".
     */
    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theReminderLinkOpensThePublicationOfItsPost() {
        openFromReminder().use {
            waitForText("Sunset #sea")
            compose.onNodeWithText(app.getString(R.string.publication_title_post)).assertExists()
            // The media's content description is formatted with the item count, which is 2 for the
            // two stored photos.
            compose.onNodeWithContentDescription(app.getString(R.string.publication_media, 2)).assertExists()
        }
    }

    @Test
    fun anEditedDescriptionIsStoredOnSave() {
        openFromReminder().use {
            waitForText("Sunset #sea")
            // The editable field is found by two conditions: the node accepts setText and
            // currently holds the stored description.
            compose.onNode(hasSetTextAction() and hasText("Sunset #sea")).performTextReplacement("Sunrise #sky #sea")
            compose.onNodeWithContentDescription(app.getString(R.string.publication_save)).performClick()
            // Passes only once the repository returns the new description, that is, once save has
            // reached the database; after 10 s the test fails.
            compose.waitUntil(10_000) { runBlocking(Dispatchers.IO) { publications.loadPublication(postId) }.description == "Sunrise #sky #sea" }
        }
    }

    @Test
    fun aDescriptionPastTheLimitIsMarked() {
        openFromReminder().use {
            waitForText("Sunset #sea")
            val field = compose.onNode(hasSetTextAction() and hasText("Sunset #sea"))
            // Before the edit, the field carries no Error semantics.
            field.assert(SemanticsMatcher.keyNotDefined(SemanticsProperties.Error))
            // new_post_config's default limit is 2200 characters.
            field.performTextReplacement("a".repeat(2201))
            // 2201 characters against the 2200 limit, shown as count/limit.
            waitForText("2201/2200")
            // Past the limit, the text field now carries Error semantics.
            compose.onNode(hasSetTextAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.Error)).assertExists()
        }
    }

    @Test
    fun thePreviewShowsThePostsItems() {
        openFromReminder().use {
            waitForText("Sunset #sea")
            // Tapping the media opens the preview of the post's items.
            compose.onNodeWithContentDescription(app.getString(R.string.publication_media, 2)).performClick()
            // Opened at the tapped item, the second of the post's two.
            waitForText("2/2")
        }
    }
}
