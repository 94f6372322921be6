package app.ui.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** The activity that [this] context belongs to, through any number of wrappers. */
fun Context.findActivity(): Activity {
    var context = this
    while (context !is Activity) {
        context = (context as ContextWrapper).baseContext
    }
    return context
}
