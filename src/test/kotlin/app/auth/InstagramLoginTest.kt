/*
 * Drives the Instagram login end to end under Robolectric, with a local server standing in for
 * Instagram. The connect banner opens a WebView, the redirect it catches connects the account, and
 * the account's media land in the database. The other tests call the connector, the media fetch
 * and the stale-account remover directly on the same repositories. The waits poll the main looper
 * and background threads with deadlines, because the app's start-up sync and its navigation run
 * asynchronously.
 */
package app.auth

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import account.sync.AccountPostRepositories
import account.sync.StaleAccountRemover
import app.R
import app.account.InstagramAccount
import app.bralerex.instagram.InstagramRepository
import app.bralerex.instagram.PublicationRepository
import app.di.AppComponent
import app.post.Post
import app.result.Success
import com.apps.bralerex.App
import com.apps.bralerex.Launch
import com.apps.bralerex.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import usecase.InstagramAccountConnector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import localserver.LocalServerRule
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Native graphics and a fixed screen size give Compose nodes real bounds, which nodeWithText
 * requires to be non-zero.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class InstagramLoginTest {
    companion object {
        @JvmField
        @ClassRule
        val server = LocalServerRule()
    }

    /**
     * Getters, so each read goes to the current test's application graph. The providers' results
     * are cast to the concrete repositories to reach their members.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    private val component get() = app.generatedComponent() as AppComponent
    private val accounts get() = component.provideInstagramRepositoryProvider.get() as InstagramRepository
    private val posts get() = component.providePublicationRepositoryProvider.get() as PublicationRepository

    /** Lets the main looper and the app's background work run until [read] gives a value. */
    private fun <T> waitFor(what: String, read: () -> T?): T {
        // A thirty-second deadline. Each round advances the main looper by 50 ms, checks, then
        // sleeps 50 ms so background threads can progress.
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The first non-null value ends the wait and is returned.
            read()?.let { return it }
            Thread.sleep(50)
        }
        // Names what was awaited, so a timeout shows which step stalled.
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The node laid out on screen that shows [text], as a tap finds it. Compose lays out when it
     * draws, which Robolectric doesn't do by itself, so the roots are laid out here as a test rule would.
     */
    private fun nodeWithText(decor: View, text: String): SemanticsNode? =
        Launch.nodes(decor, layOut = true).lastOrNull { node ->
            node.boundsInWindow.width > 0 && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        }

    /**
     * Reads the DAO directly to see what was actually written to the database.
     */
    private fun storedAccounts() = runBlocking { accounts.db.getInstagramAccountDao().allAccounts() }

    /**
     * Takes only the first emission of the posts flow, as a snapshot.
     */
    private fun postsOf(accountId: Long) = runBlocking(Dispatchers.IO) { posts.observePosts(null, accountId, false).first() }

    /**
     * Depth-first search of the view tree; returns the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theRedirectConnectsTheAccountWithALongLivedTokenAndItsPosts() {
        // Two media items on the server, the second a video with a thumbnail; their ids are
        // compared with the stored posts later.
        val media = listOf(LocalServer.addMedia(), LocalServer.addMedia(mediaType = "VIDEO", thumbnailUrl = LocalServer.colorImage("#405DE6")))
        // Clears the first-launch flag before the activity starts, so the launch isn't treated as
        // a first one.
        runBlocking { app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false } }
        // The start's sync leaves the placeholder account (id 1) current; a post planned under it
        // goes to the account connected.
        waitFor("the start's account sync") { storedAccounts().singleOrNull()?.takeIf { it.id == 1L } }
        // A planned post under the placeholder, checked at the end to have moved to the connected
        // account.
        runBlocking(Dispatchers.IO) { posts.updatePublication(Post(accountId = 1L, preview = "planned")) }

        // The use block closes the activity controller when it ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { activity ->
            val decor = activity.get().window.decorView
            // Home's connect banner opens the login.
            val connect = app.getString(R.string.connect_ig)
            Launch.tap(decor, waitFor("the connect banner") { nodeWithText(decor, connect) })
            val webView = waitFor("the login screen") { findWebView(decor) }
            // The page loaded must be exactly the authorize URL that AuthorizationViewState
            // builds.
            assertEquals(AuthorizationViewState().authorizationUrl, shadowOf(webView).lastLoadedUrl)

            // Instagram's login page sends the WebView to the redirect with the code.
            val redirect = LocalServer.REDIRECT_URI + "?code=" + LocalServer.issueAuthorizationCode() + "#_"
            // Called by hand as the WebView would call it; true means the client took over the
            // redirect instead of loading it. The trailing #_ shows that the fragment doesn't
            // spoil the code.
            assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, redirect))

            val id = LocalServer.instagram.id
            // Waits until the selected account is the server's user, since the connect runs in the
            // background.
            val account = waitFor("the account to be connected") { accounts.findSelectedAccount()?.takeIf { it.id == id } }
            assertEquals(LocalServer.instagram.username, account.login)
            // Only a long-lived token can be refreshed.
            val refreshed = runBlocking { accounts.graphInstagramApi.refreshLongLivedToken(account.token!!, "ig_refresh_token") }
            // Success shows that the saved token is the long-lived one, not the short-lived token.
            assertTrue(refreshed is Success)
            // Exactly one stored account remains: the placeholder was replaced, and the database
            // holds the same token.
            assertEquals(listOf(id to account.token), storedAccounts().map { it.id to it.token })

            // Waits for two published posts, one for each media item added.
            val stored = waitFor("the posts to be stored") { postsOf(id).takeIf { list -> list.count { it.isPublished } == 2 } }
            // Compared by media id as sets, so order doesn't matter.
            assertEquals(media.toSet(), stored.filter { it.isPublished }.map { it.instaId }.toSet())
            // The post planned under the placeholder now belongs to the connected account.
            assertNotNull(stored.find { it.preview == "planned" })

            // The screen returns to the main route, where the connect banner is gone.
            waitFor("the main route") { Unit.takeIf { findWebView(decor) == null && nodeWithText(decor, connect) == null } }
        }
    }

    @Test
    fun aRefreshBringsTheNewMediaAndDropsTheGoneUnlessPinned() {
        // Waits until the start's sync has stored its one account, so the connect below doesn't
        // race it.
        waitFor("the start's account sync") { storedAccounts().singleOrNull() }
        val pinned = LocalServer.addMedia()
        val gone = LocalServer.addMedia()
        // No fragment here; the code alone is enough.
        val redirect = LocalServer.REDIRECT_URI + "?code=" + LocalServer.issueAuthorizationCode()
        val account = runBlocking(Dispatchers.IO) {
            // Connects without the UI; the result isn't checked, and the selected account read
            // next stands for success.
            InstagramAccountConnector(accounts, posts).connectInstagram(redirect)
            accounts.findSelectedAccount()!!
        }
        // The pin is set locally only; the server knows nothing of it.
        val pin = postsOf(account.id).single { it.instaId == pinned }.copy(isPinned = true)
        runBlocking(Dispatchers.IO) { posts.updatePublication(pin) }
        // Both media items leave the server before the refresh, and a new one is added.
        LocalServer.removeMedia(pinned)
        LocalServer.removeMedia(gone)
        val added = LocalServer.addMedia()

        // Home's pull to refresh fetches the first page anew: the pinned post stays, the gone one goes.
        assertTrue(runBlocking(Dispatchers.IO) { posts.fetchMedia(account.id, account.token!!) } is Success)
        // Removed only after the fetch, so it is in the database but no longer on the server.
        LocalServer.removeMedia(added)
        // The media on connect were pinned and gone; after the refresh they are pinned and added.
        // The pin keeps its post despite the removal, and the unpinned one is dropped.
        assertEquals(setOf(pinned, added), postsOf(account.id).filter { it.isPublished }.map { it.instaId }.toSet())
    }

    @Test
    fun theSyncRemovesTheStaleAccountAndItsPosts() {
        // After start-up the only account is the placeholder, which is handed on to be deleted.
        val placeholder = waitFor("the start's account sync") { storedAccounts().singleOrNull() }
        theStaleAccountIsRemoved(placeholder)
    }

    private fun theStaleAccountIsRemoved(placeholder: InstagramAccount) = runBlocking(Dispatchers.IO) {
        // Two accounts connected, so the start's placeholder is gone.
        accounts.deleteAccount(placeholder)
        // Account 5 is current, so it is the one the remover treats as stale.
        accounts.saveAccounts(listOf(InstagramAccount(id = 5L, login = "stale", isCurrent = true), InstagramAccount(id = 6L, login = "kept")))
        posts.updatePublication(Post(accountId = 5L, preview = "stale"))
        posts.updatePublication(Post(accountId = 6L, preview = "kept"))

        // The selected account is the stale one: it goes with its posts, and the next is current.
        StaleAccountRemover(AccountPostRepositories(accounts, posts)).invokeSuspend()

        // Reloads before reading, so the list reflects what the remover wrote.
        accounts.loadAccounts()
        // Only account 6 remains, and it has become current.
        assertEquals(listOf(6L to true), accounts.getAccounts().map { it.id to it.isCurrent })
        // The removed account's posts are deleted too.
        assertEquals(emptyList<Post>(), postsOf(5L))
        assertEquals(listOf("kept"), postsOf(6L).map { it.preview })
    }
}
