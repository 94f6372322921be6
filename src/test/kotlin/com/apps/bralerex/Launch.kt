package com.apps.bralerex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the program: the local stand-in server, then App and MainActivity under Robolectric, and
 * writes what the screen shows to target/screen.png. Not a test; run it with
 * `mvn -q test -Dtest=Launch`.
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
        }

        /** Lets the main looper and the app's background work run for [millis]. */
        fun settle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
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
    }

    @Test
    fun launch() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<App>()
        settle(8000)
        println("App started, install id " + kotlinx.coroutines.runBlocking { App.getOrCreateInstallId(app) })
    }
}
