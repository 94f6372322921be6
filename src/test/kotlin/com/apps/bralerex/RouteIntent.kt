package com.apps.bralerex

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import com.apps.bralerex.ui.main.MainActivity

/**
 * An intent that starts MainActivity on [route] of the nav graph, as the launcher's -Dscreen does:
 * a deep link to the graph (id 0) and the route's destination, with the route's [args].
 */
fun routeIntent(context: Context, route: String, vararg args: Pair<String, String>): Intent =
    Intent(context, MainActivity::class.java)
        .putExtra(NavController.KEY_DEEP_LINK_IDS, intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
        .putExtra(NavController.KEY_DEEP_LINK_EXTRAS, Bundle().apply { args.forEach { putString(it.first, it.second) } })
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
