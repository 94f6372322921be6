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
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import androidx.navigation.NavController
import app.main.navItems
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
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class Launch {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            ShadowLog.stream = System.out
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
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
        }

        fun writePng(view: View, name: String): File {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File("target/$name")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file
        }

        /** The Compose roots under [view], depth first. */
        fun composeRoots(view: View): List<RootForTest> = when {
            view is RootForTest -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** [node] and every node under it, merged as a user's tap sees them. */
        fun allNodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { allNodes(it) }

        /** Taps the centre of [node] with a down and an up event. */
        fun tap(root: View, node: SemanticsNode) {
            val bounds = node.boundsInWindow
            val x = (bounds.left + bounds.right) / 2
            val y = (bounds.top + bounds.bottom) / 2
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                val event = MotionEvent.obtain(time, time, action, x, y, 0)
                root.dispatchTouchEvent(event)
                event.recycle()
            }
        }
    }

    @Test
    fun launch() {
        // Frames come with the looper's clock, so an animation that never ends (a loader) lets
        // settle() return.
        ShadowChoreographer.setPaused(true)
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        settle(8000)
        println("App started, install id " + kotlinx.coroutines.runBlocking { App.getOrCreateInstallId(app) })

        // A fresh start is a first launch, which shows the onboarding; -Dfirst=false (or
        // -DfirstLaunch=false) starts as after the onboarding, so the main route shows.
        val first = System.getProperty("first") ?: System.getProperty("firstLaunch") ?: "true"
        if (first == "false") kotlinx.coroutines.runBlocking {
            app.preferenceManager.dataStore.edit { it[app.preferenceManager.isFirstLaunchKey] = false }
        }
        // A route asked for is opened as a deep link to it: the nav graph (id 0), then the route's
        // destination, whose id is the hash of its pattern's own URI; `-Dargs=name=value,...` gives
        // the pattern's arguments. The back stack starts at the graph's start destination.
        val route = System.getProperty("screen")?.takeIf { it.isNotEmpty() }
        val intent = Intent(app, MainActivity::class.java)
        if (route != null) {
            val destinationId = "android-app://androidx.navigation/$route".hashCode()
            intent.putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, destinationId))
            val args = android.os.Bundle()
            System.getProperty("args").orEmpty().split(',').filter { '=' in it }
                .forEach { args.putString(it.substringBefore('='), it.substringAfter('=')) }
            intent.putExtra(NavController.KEY_DEEP_LINK_EXTRAS, args)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        settle(5000)
        val decor = controller.get().window.decorView
        val name = if (route != null) "screen-" + route.substringBefore('/') + ".png" else "screen.png"
        println("MainActivity shown: " + writePng(decor, name))

        System.getProperty("tab")?.toIntOrNull()?.let { index ->
            // The bottom bar's items are the icons labelled with the items' names, in bar order.
            val labels = navItems.map { app.getString(it.labelResId) }
            val label = labels[index]
            val node = composeRoots(decor).flatMap { allNodes(it.semanticsOwner.rootSemanticsNode) }
                .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
            tap(decor, node)
            settle(3000)
            println("Tab $index ($label) shown: " + writePng(decor, "screen-tab-$index.png"))
        }
    }
}
