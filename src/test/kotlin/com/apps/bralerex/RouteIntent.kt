package com.apps.bralerex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.NavController
import com.apps.bralerex.ui.main.MainActivity
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * An intent that starts MainActivity on [route] of the nav graph, as the launcher's -Dscreen does:
 * a deep link to the graph (id 0) and the route's destination, with the route's [args].
 */
fun routeIntent(context: Context, route: String, vararg args: Pair<String, String>): Intent =
    Intent(context, MainActivity::class.java)
        .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
        .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, Bundle().apply { args.forEach { putString(it.first, it.second) } })
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

/** Lets the main looper and the app's background work run until [read] gives a value. */
fun <T> waitFor(what: String, read: () -> T?): T {
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        read()?.let { return it }
        Thread.sleep(50)
    }
    throw AssertionError("timed out waiting for $what")
}

/**
 * The nodes laid out on screen under [decor], in order, as a tap finds them. Compose lays out when
 * it draws, which Robolectric doesn't do by itself, so the roots are laid out here.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun shownNodes(decor: View): List<SemanticsNode> =
    Launch.composeRoots(decor).onEach { it.measureAndLayoutForTest() }
        .flatMap { Launch.allNodes(it.semanticsOwner.rootSemanticsNode) }.filter { it.boundsInWindow.width > 0 }
