/*
 * Drives the whole app under Robolectric with native graphics on a 360 by 760 dp xhdpi screen and
 * writes what shows to PNG files in target. The companion holds the shared tools: settle runs the
 * main looper alongside real time, nodes and tap find Compose semantics nodes and send touches to
 * them, writePng draws the view tree, and makePost and chooseCover script longer flows. The single
 * test reads system properties in a fixed order. It prepares the stored state and the launch
 * intent, builds the activity, then runs each step asked for (login, picks, rating prompt,
 * accounts, tab, tap) and writes a screen after each.
 */
package com.apps.bralerex

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import app.gallery.TestMediaStore
import app.account.InstagramAccount
import app.di.AppComponent
import kotlinx.coroutines.flow.first
import app.main.navItems
import app.R as AppR
import com.apps.bralerex.ui.main.MainActivity
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the program: the local stand-in server, then App and MainActivity under Robolectric, and
 * writes what the screen shows to target/screen.png. Not a test; run it with
 * `mvn -q test -Dtest=Launch`.
 *
 * `-Dscreen=ROUTE` starts MainActivity on a route of the app's nav graph instead of "main"
 * (for example `-Dscreen=settings`, or `-Dscreen='calendar/scheduleId={scheduleId}' -Dargs=scheduleId=-1`
 * for a route with arguments: the route's pattern and its values) and writes
 * target/screen-<first segment of the route>.png. `-Dtab=N` then taps the
 * N-th item of the main screen's bottom bar (0 Home, 1 Templates, 2 Create, 3 Settings) and
 * writes what shows to target/screen-tab-N.png. Only registered routes and tabs can be shown.
 * Without `-Dfirst=false` the start is a first launch, as on a fresh install.
 * On the gallery route (`-Dscreen='gallery/{publicationType}/{initial}/{isCoverSelection}/
 * {isTemplatePublication}/{publicationId}/{galleryItemPosition}/{mediaFilter}/{time}/{description}/
 * {captionFlow}'` with its ten -Dargs) the media store holds four photos made here; `-Dpick=N`
 * picks N of them and confirms (see below); `-Dvideo=true` adds a video, and `-Dpick=1` then picks it
 * and goes on to choose its cover (see chooseCover).
 * A start after the onboarding (`-Dfirst=false`) shows the main screen's first tutorial tip. `-DrateUs=N` counts N posts created,
 * so the rating prompt shows (target/screen-rateus.png) once N reaches rate_us_config's post count;
 * `-Daccounts=login1,login2` connects those accounts and opens the account switcher
 * (target/screen-accounts.png).
 * `-Dscreen='authorization/{source}' -Dargs=source=home` logs in with the Instagram account of the
 * local server, which holds a few posts, and writes the Home grid after the sync to
 * target/screen-authorization-home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [app.gallery.ShadowVideoRetriever::class])
class Launch {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Robolectric's log goes to the console, so the app's log lines show beside the
            // printed results.
            ShadowLog.stream = System.out
            // Started before the test, so every call the app makes from its start on has a server
            // to reach.
            LocalServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            LocalServer.stop()
            // Frames come by themselves again for the tests run after this in the same JVM.
            ShadowChoreographer.setPaused(false)
        }

        /**
         * Lets the main looper and the app's background work run for [millis]. The looper's clock
         * moves on with the real one, so animations and delays on the main thread end too.
         */
        fun settle(millis: Long) {
            // Each round idles the main looper for 50 ms of its clock and then sleeps 50 ms, so
            // the looper's time keeps pace with real time. Any positive [millis] runs at least one
            // round, and settle(200) runs about four.
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
        }

        /** Draws [view], and [dialog] (a dialog window's view) centred over it, dimmed as Android does. */
        fun writePng(view: View, name: String, dialog: View? = null): File {
            // Sized to the view's laid-out size; createBitmap throws on a zero width or height, so
            // the view must have been laid out.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            if (dialog != null) {
                // The dim layer is drawn over the whole screen before the translate, so only the
                // dialog is shifted.
                canvas.drawColor(0x99000000.toInt())
                // Centres the dialog: on a 720 px wide screen with a 600 px wide dialog, the shift
                // is (720 - 600) / 2 = 60 px.
                canvas.translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f)
                dialog.draw(canvas)
            }
            // A relative path under the working directory; writing the same name again replaces
            // the earlier drawing.
            val file = File("target/$name")
            // PNG is lossless, so the quality of 100 has no effect.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }

        /** The dialog on the screen, if one shows. */
        fun shownDialog(): android.app.Dialog? = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        /**
         * Stores a planned post with two photos (a red and a blue one, written to the app's files),
         * as the gallery's PostCreator does, and returns its id.
         */
        fun makePost(application: App): Long {
            // The repository from the app's graph, so the post lands in the database the running
            // app reads.
            val repository = (application.generatedComponent() as app.di.AppComponent)
                .providePublicationRepositoryProvider.get() as app.bralerex.instagram.PublicationRepository
            // Two solid 400 by 400 images, launch-photo-0.png and launch-photo-1.png; the first
            // path is also the post's preview.
            val paths = listOf(android.graphics.Color.rgb(220, 60, 60), android.graphics.Color.rgb(60, 90, 220)).mapIndexed { i, color ->
                val bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(color)
                val file = File(application.filesDir, "launch-photo-$i.png")
                FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                file.path
            }
            return kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                val id = repository.database.postDao().insert(app.post.Post(preview = paths[0], description = "Sunset walk #travel #sea",
                    time = java.time.LocalDateTime.now().plusDays(1).withHour(18).withMinute(30)))
                // The items carry the new post's id and multiselectIndex 1 and 2, in the order of
                // the photos.
                repository.database.galleryItemDao().insertAll(paths.mapIndexed { i, path ->
                    app.post.GalleryItem(postId = id, path = path, multiselectIndex = i + 1)
                })
                id
            }.also { println("Post $it stored with two photos") }
        }

        /**
         * With the video picked into a post: opens the post's editor from Home's grid (its options'
         * "Change photo"), its video in the preview and, with "View", the video's cover screen
         * (target/screen-videocover.png); drags the timeline's thumb to its middle
         * (target/screen-videocover-slid.png), takes that frame with the check mark, goes back to
         * the editor and saves: Home's grid shows the cover (target/screen-videocover-home.png).
         */
        fun chooseCover(application: App, activity: MainActivity, settledPng: (String) -> File) {
            val decor = activity.window.decorView
            // Lays out on every call, so bounds used for taps are current after the last settle.
            fun nodes() = nodes(decor, layOut = true)
            // The first node whose text or content description equals [text]; it throws
            // NoSuchElementException when none does, which ends the run.
            fun shows(text: String) = nodes().first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            }
            // The post's video is a copy of the gallery's among the app's media; the decoder
            // serves the same frames for it.
            val publications = (application.generatedComponent() as AppComponent).providePublicationRepositoryProvider.get()
                as app.bralerex.instagram.PublicationRepository
            // The first post of the grid that has a video among its items.
            val post = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { publications.observePosts(null, 1L, false).first() }
                .first { it.items.any { item -> item.isVideo } }
            // The same 14 frames as the gallery's clip, served for the copy's path; single() fails
            // when the post holds more than one item.
            TestMediaStore.addVideoFrames(org.robolectric.shadows.util.DataSource.toDataSource(post.items.single().path), 14)
            // Home's tips are closed first, one after the other.
            val close = application.getString(R.string.main_tutorial_close)
            // Each close can bring the next tip, so the loop taps a close button and settles until
            // none is found.
            while (true) {
                tap(decor, nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == close } == true } ?: break)
                settle(1000)
            }
            // Home's cell of the post: the grid's only one, a square that shows neither text nor a description.
            tap(decor, nodes().first { node ->
                node.config.contains(SemanticsActions.OnClick) && node.boundsInWindow.let { it.width > 0 && kotlin.math.abs(it.width - it.height) < 2 && it.width < decor.width / 2 } &&
                    !node.config.contains(SemanticsProperties.Text) && !node.config.contains(SemanticsProperties.ContentDescription)
            })
            settle(2000)
            // Its options' "Change photo" opens its editor.
            val options = shownDialog()?.window?.decorView ?: error("no options: " + writePng(decor, "screen-videocover-failed.png"))
            // Searched in the dialog's own window, whose nodes are not under the activity's decor
            // view.
            tap(options, nodes(options).first { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == application.getString(AppR.string.home_option_change_photo) } == true
            })
            settle(3000)
            // The editor's media entry, whose label is publication_media formatted with 1, opens
            // the video in the preview.
            tap(decor, shows(application.getString(AppR.string.publication_media, 1)))
            settle(3000)
            tap(decor, shows(application.getString(AppR.string.preview_view)))
            settle(3000)
            println("Cover screen: " + settledPng("screen-videocover.png"))
            // The timeline: the frames' row, under the thumb's box; the thumb is dragged from the
            // row's start to its middle.
            val row = nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
                .map { it.boundsInWindow }.filter { it.top > decor.height / 2 }
            // The row's frames are nodes with an empty content description in the lower half of
            // the screen. y is the first frame's centre, and the drag starts 10 px inside the
            // row's left edge.
            val y = row.first().center.y
            val from = row.minOf { it.left } + 10
            // The middle of the row's whole span: for a row from 40 to 680 px, the drag goes from
            // 50 to 360 px.
            val to = (row.minOf { it.left } + row.maxOf { it.right }) / 2
            val time = SystemClock.uptimeMillis()
            // A down and ten moves, 20 ms apart in event time. Step k puts the finger at from +
            // (to - from) * k / 10, so step 5 is halfway and step 10 reaches to.
            for (step in 0..10) {
                val action = if (step == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
                val event = MotionEvent.obtain(time, time + step * 20L, action, if (step == 0) from else from + (to - from) * step / 10, y, 0)
                decor.dispatchTouchEvent(event)
                event.recycle()
                // Settling after each event lets the composition handle the drag one position at a
                // time.
                settle(60)
            }
            // The up comes at 240 ms, after the last move's 200 ms, at the target point, and ends
            // the drag there.
            MotionEvent.obtain(time, time + 240, MotionEvent.ACTION_UP, to, y, 0).also { decor.dispatchTouchEvent(it) }.recycle()
            settle(3000)
            println("Frame picked: " + settledPng("screen-videocover-slid.png"))
            // The check mark: the top bar's rightmost button.
            tap(decor, nodes().filter { it.config.contains(SemanticsActions.OnClick) && it.boundsInWindow.bottom < decor.height / 8 }
                .maxBy { it.boundsInWindow.right })
            settle(3000)
            // Back from the preview to the editor, whose save stores the post.
            activity.onBackPressedDispatcher.onBackPressed()
            settle(3000)
            tap(decor, shows(application.getString(AppR.string.publication_save)))
            settle(5000)
            // Reloaded from the database, so the printed cover and preview are what the save
            // stored.
            val saved = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { publications.loadPublication(post.id!!) }
            println("Cover stored: " + saved.items.single().cover + ", preview " + saved.preview)
            println("Home with the cover: " + settledPng("screen-videocover-home.png"))
        }

        /** The Compose roots under [view], depth first. */
        fun composeRoots(view: View): List<RootForTest> = when {
            // The search stops at a root: views nested under a Compose root are not searched.
            view is RootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** [node] and every node under it, merged as a user's tap sees them. */
        fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

        /**
         * The semantics nodes of every Compose root under [view]; with [layOut], each root's
         * pending measure and layout is done first, so the bounds are current.
         */
        @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
        fun nodes(view: View, layOut: Boolean = false): List<SemanticsNode> =
            composeRoots(view).onEach { if (layOut) it.measureAndLayoutForTest() }.flatMap { allNodes(it.semanticsOwner.rootSemanticsNode) }

        /** The first WebView under [view], depth first. */
        fun findWebView(view: View): android.webkit.WebView? = when (view) {
            is android.webkit.WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
            else -> null
        }

        /** Taps the centre of [node] with a down and an up event. */
        fun tap(root: View, node: SemanticsNode) {
            // Both events share one time and point, so the touch is a tap with no movement;
            // sending it to [root] lets the view tree route it as a real touch.
            val bounds = node.boundsInWindow
            // The centre in window pixels: bounds from 100 to 300 across and 40 to 120 down give
            // (200, 80).
            val x = (bounds.left + bounds.right) / 2
            val y = (bounds.top + bounds.bottom) / 2
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, x, y, 0)
                root.dispatchTouchEvent(event)
                // Events from obtain come from a pool, so each is recycled once it has been
                // dispatched.
                event.recycle()
            }
        }
    }

    @Test
    fun launch() {
        // Frames come with the looper's clock, so an animation that never ends (a loader) lets
        // settle() return.
        ShadowChoreographer.setPaused(true)
        // Robolectric has built and started the application before the test runs.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        // Eight seconds for the start's background work, such as its calls to the server, before
        // the stored state is changed below.
        settle(8000)
        println("App started, install id " + kotlinx.coroutines.runBlocking { App.getOrCreateInstallId(app) })

        // A fresh start is a first launch, which shows the onboarding; -Dfirst=false (or
        // -DfirstLaunch=false) starts as after the onboarding, so the main route shows.
        val first = System.getProperty("first") ?: System.getProperty("firstLaunch") ?: "true"
        // Only the exact value "false" skips the onboarding; -Dfirst wins over -DfirstLaunch when
        // both are set.
        if (first == "false") kotlinx.coroutines.runBlocking {
            app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false }
        }
        // A route asked for is opened as a deep link to it: the nav graph (id 0), then the route's
        // destination, whose id is the hash of its pattern's own URI; `-Dargs=name=value,...` gives
        // the pattern's arguments. The back stack starts at the graph's start destination.
        val route = System.getProperty("screen")?.takeIf { it.isNotEmpty() }
        // Read once, as it steers the special offer, the gallery's extra video and the cover
        // steps.
        val video = System.getProperty("video") == "true"
        // The cover's steps run past time_offer_delay: the special offer counts as shown already, so
        // that its paywall doesn't open over them.
        if (video) kotlinx.coroutines.runBlocking { app.preferenceManager.saveConfigSyncFlag(false) }
        // -Dpost=true stores a post with two photos first; the argument value "new" stands for its id.
        val postId = if (System.getProperty("post") == "true") makePost(app) else null
        // The Instagram login is opened as the app opens it, from Home's connect banner, whose
        // source is "home".
        val login = route?.startsWith("authorization/") == true
        // The plain launch intent, kept for the main route and for the login, which starts from
        // Home.
        var intent = Intent(app, MainActivity::class.java)
        // -DdeepLink=true takes precedence over -Dscreen for the intent; the route still chooses
        // the media store setup and the steps after the launch.
        if (System.getProperty("deepLink") == "true") {
            // The reminder notification's intent, as ShowMediaNotification builds it.
            intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("app://app.example/publication/type=POST&id=$postId&fromPush=true"),
                app, MainActivity::class.java).apply {
                // The action is replaced after construction, so the intent is a launcher's MAIN
                // intent that carries the publication's URI as its data.
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        } else if (route != null && !login) {
            val destinationId = "android-app://androidx.navigation/$route".hashCode()
            // The ids run from the graph down: 0 for the graph, then the destination.
            intent.putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, destinationId))
            val args = android.os.Bundle()
            // -Dargs=a=1,b=new gives a the value "1" and b the stored post's id. Parts without '='
            // are dropped, and each value keeps everything after the first '='.
            System.getProperty("args").orEmpty().split(',').filter { '=' in it }
                .forEach { args.putString(it.substringBefore('='), it.substringAfter('=').replace("new", postId.toString())) }
            intent.putExtra(NavController.KEY_DEEP_LINK_EXTRAS, args)
            // With these flags the deep link starts a fresh task, so the activity rebuilds its
            // back stack from the graph.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        // The gallery route lists what the phone's media store holds: photos made here, of
        // different sizes and colours, in two folders.
        if (route?.startsWith("gallery") == true) {
            // Installed before any image is added and before the activity queries the media store.
            TestMediaStore.install()
            // Each image is given as file name, pixel size, solid colour, and the folder's id and
            // name, so folder 1 is Camera and folder 2 is Screenshots.
            TestMediaStore.addImage(app, "beach.jpg", 1200, 900, 0xFFE53935.toInt(), 1L, "Camera")
            TestMediaStore.addImage(app, "forest.png", 800, 800, 0xFF43A047.toInt(), 1L, "Camera")
            TestMediaStore.addImage(app, "sky.jpg", 900, 1600, 0xFF1E88E5.toInt(), 2L, "Screenshots")
            TestMediaStore.addImage(app, "sunset.jpg", 1080, 1350, 0xFFFB8C00.toInt(), 1L, "Camera")
            // -Dvideo=true adds a 0:14 video, whose frames the phone's decoder serves.
            if (video) TestMediaStore.addVideo(app, "clip.mp4", 14, 1L, "Camera")
        }
        // -Daccounts=login1,login2 connects those Instagram accounts (the first one current) and
        // opens the account switcher from the top bar's account name.
        val accounts = System.getProperty("accounts").orEmpty().split(',').filter { it.isNotEmpty() }
        // Written on IO before the activity is built, so the screen reads the accounts on its
        // first load.
        if (accounts.isNotEmpty()) kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
            val repository = (app.generatedComponent() as AppComponent).accountUpdater().accountRepository
            // Ids count up from 100 in list order, and only the first login is current.
            repository.saveAccounts(accounts.mapIndexed { i, login ->
                InstagramAccount(id = 100L + i, login = login, isCurrent = i == 0)
            })
        }
        // -DrateUs=N counts N posts created, so the rating prompt shows when N reaches the post
        // count of rate_us_config (4 without one).
        System.getProperty("rateUs")?.toIntOrNull()?.let { count ->
            kotlinx.coroutines.runBlocking {
                // Only an integer is written, yet the wait for the prompt below runs whenever the
                // property is set at all.
                app.preferenceManager.dataStore.edit { it[app.preferenceManager.createdPostsKey] = count }
            }
        }
        // The Instagram account holds a few posts for the login to sync.
        if (login) listOf("#405DE6", "#833AB4", "#E1306C", "#FD1D1D", "#F77737", "#FCAF45")
            .forEach { LocalServer.addMedia(LocalServer.colorImage(it)) }
        // setup() takes the activity through create, start, resume and becoming visible with the
        // intent chosen above.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle(5000)
        // Every later lookup, tap and screenshot uses this decor view.
        val decor = controller.get().window.decorView
        if (route == null) {
            // On the main route the first tutorial tip comes once the accounts and posts are read.
            val close = app.getString(R.string.main_tutorial_close)
            // Polls every 200 ms for up to 10 s; if no close button shows by then, the screen is
            // written anyway.
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end && nodes(decor)
                    .none { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == close } == true }) settle(200)
        }
        if (login) {
            val connect = app.getString(AppR.string.connect_ig)
            // Up to 40 tries 250 ms apart, about ten seconds. Each try takes the last laid-out
            // node that shows the connect text, and with none after all tries the run ends.
            val banner = (1..40).firstNotNullOfOrNull {
                settle(250)
                nodes(decor, layOut = true)
                    .lastOrNull { it.boundsInWindow.width > 0 && it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == connect } == true }
            } ?: error("no connect banner: " + writePng(decor, "screen-authorization-failed.png"))
            tap(decor, banner)
            settle(3000)
        }
        // -Dwait=MS lets the app run that much longer first (the special offer starts after the
        // remote config's time_offer_delay, 60 s).
        System.getProperty("wait")?.toLongOrNull()?.let { settle(it) }
        // The deep link wins over the route. For "calendar/scheduleId={scheduleId}" the file is
        // screen-calendar.png, and with neither it is screen.png.
        val name = if (System.getProperty("deepLink") == "true") "screen-deeplink.png"
            else if (route != null) "screen-" + route.substringBefore('/') + ".png" else "screen.png"
        // Images (the gallery's thumbnails, Home's posts) load after a frame has asked for them
        // and show in a later one: the screen is drawn and left to settle a few times first.
        fun settledPng(file: String): File {
            // Three draws with three seconds between them, then a fourth that is returned: each
            // draw asks for images that a later draw shows.
            repeat(3) {
                writePng(decor, file)
                settle(3000)
            }
            return writePng(decor, file)
        }
        // The gallery's thumbnails need the repeated draws; other screens are written once below,
        // and the gallery's is written again.
        if (route?.startsWith("gallery") == true) settledPng(name)
        println("MainActivity shown: " + writePng(decor, name))

        // -Dpick=N on the gallery route: with N > 1 turns on "each item as its own post"; the
        // previewed photo (the grid's first) and the next N - 1 of the grid are picked, the screen
        // written to target/screen-gallery-picked.png; then Next, and what follows (Home with the
        // new posts) is written to target/screen-gallery-posts.png.
        System.getProperty("pick")?.toIntOrNull()?.takeIf { route?.startsWith("gallery") == true }?.let { count ->
            fun clickable(description: String) = nodes(decor).filter {
                // Clickable nodes whose content description list holds [description] exactly; the
                // gallery's cells are described by their file names.
                it.config.contains(SemanticsActions.OnClick) &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true
            }
            if (count > 1) {
                tap(decor, clickable(app.getString(R.string.screen_gallery_multipost)).first())
                settle(1000)
            }
            // Sorted top to bottom, then left to right, so the grid's first cell comes first. A
            // name with no cell, such as the clip without -Dvideo, adds nothing.
            val cells = listOf("beach.jpg", "forest.png", "sky.jpg", "sunset.jpg", "clip.mp4").flatMap { clickable(it) }
                .sortedWith(compareBy({ it.boundsInWindow.top }, { it.boundsInWindow.left }))
            // The first cell is skipped, as it is the previewed one: with -Dpick=3 the second and
            // third cells are tapped.
            cells.drop(1).take(count - 1).forEach {
                tap(decor, it)
                settle(1000)
            }
            println("Picked: " + writePng(decor, "screen-gallery-picked.png"))
            val next = app.getString(R.string.screen_gallery_next)
            // Next is found by its text; first() throws when it is missing.
            tap(decor, nodes(decor).first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == next } == true })
            settle(5000)
            println("Posts made: " + settledPng("screen-gallery-posts.png"))
            // The cover flow runs only with -Dvideo=true and a single pick, and it writes its
            // screens through settledPng.
            if (video && count == 1) chooseCover(app, controller.get(), ::settledPng)
        }
        if (System.getProperty("rateUs") != null) {
            // The prompt comes once the posts count is read and the review flow asked for.
            val end = System.currentTimeMillis() + 10_000
            // Polls every 200 ms for up to 10 s; with no dialog by then, nothing is written.
            while (shownDialog() == null && System.currentTimeMillis() < end) settle(200)
            // The dialog's own decor view is passed, since it sits in a window apart from the
            // activity's.
            shownDialog()?.let { println("Rating prompt shown: " + writePng(decor, "screen-rateus.png", it.window!!.decorView)) }
        }
        if (accounts.isNotEmpty()) {
            // The top bar shows the current account's login, the first one given, and tapping it
            // opens the switcher.
            val node = nodes(decor)
                .first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == accounts[0] } == true }
            tap(decor, node)
            settle(2000)
            // The switcher is a dialog window of its own, drawn over the screen.
            println("Account switcher shown: " + writePng(decor, "screen-accounts.png", shownDialog()?.window?.decorView))
        }
        if (login) {
            // The person's login on Instagram's page: the page sends the WebView to the redirect
            // with a code that the local server issued. The route then goes back to Home, whose
            // grid shows the synced posts.
            val webView = findWebView(decor) ?: error("no login page")
            // A code the local server will accept, appended to its redirect URI as the login page
            // would send it.
            val redirect = LocalServer.REDIRECT_URI + "?code=" + LocalServer.issueAuthorizationCode() + "#_"
            // Calling the app's WebViewClient directly runs its redirect handling without loading
            // any page.
            webView.webViewClient.shouldOverrideUrlLoading(webView, redirect)
            // Eight seconds for the code's exchange and the posts' sync.
            settle(8000)
            val component = app.generatedComponent() as app.di.AppComponent
            val publications = component.providePublicationRepositoryProvider.get() as app.bralerex.instagram.PublicationRepository
            // Read on IO for the local server's Instagram account, whose posts the sync stored.
            val synced = kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) {
                publications.observePosts(null, LocalServer.instagram.id, false).first()
            }
            println("Synced posts of " + LocalServer.instagram.username + ": " + synced.size)
            // The grid's images come from the local server.
            settle(5000)
            println("Logged in as " + LocalServer.instagram.username + ": " + settledPng("screen-authorization-home.png"))
        }

        // An index outside navItems throws and ends the run after the earlier screens are written.
        System.getProperty("tab")?.toIntOrNull()?.let { index ->
            // The bottom bar's items are the icons labelled with the items' names, in bar order.
            val labels = navItems.map { app.getString(it.labelResId) }
            val label = labels[index]
            // The icon whose content description list holds the label exactly.
            val node = nodes(decor)
                .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
            tap(decor, node)
            settle(3000)
            println("Tab $index ($label) shown: " + writePng(decor, "screen-tab-$index.png"))
        }
        // `-Dtap=TEXT` taps the first node that shows TEXT (the scheduler's time chip opens its
        // picker) and writes what shows then to target/screen-tapped.png.
        System.getProperty("tap")?.takeIf { it.isNotEmpty() }?.let { text ->
            val node = nodes(decor)
                .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true }
            // Unlike the other lookups, this one matches any text that contains TEXT, and it takes
            // the first such node in tree order.
            tap(decor, node)
            settle(3000)
            println("Tapped \"$text\": " + writePng(decor, "screen-tapped.png"))
        }
    }
}
