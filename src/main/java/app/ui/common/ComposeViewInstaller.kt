/*
 * Puts composable content into an activity's content area, reusing an existing ComposeView when
 * one is already the first child. Otherwise it creates a ComposeView and makes sure the decor view
 * carries lifecycle, ViewModel store and saved-state owners. It then installs the new view with
 * wrap-content size.
 */
package app.ui.common

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

object ComposeViewInstaller {
    val wrapContentParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    fun setComposeContent(activity: ComponentActivity, content: @Composable () -> Unit) {
        val contentView = activity.window
            .decorView
            .findViewById<ViewGroup>(android.R.id.content)
        // Reuse a ComposeView that is already installed as the content root
        val holder = contentView?.getChildAt(0) as? ComposeView
        // Only child 0 of the content frame is checked; any other ComposeView deeper in the tree
        // is not reused.
        if (holder != null) {
            // Both paths clear the parent composition context before setContent, so the
            // composition is not attached to a parent composition.
            holder.setParentCompositionContext(null)
            holder.setContent(content)
            return
        }
        val view = ComposeView(activity).apply {
            setParentCompositionContext(null)
            setContent(content)
        }
        val decorView = activity.window.decorView
        // ComposeView looks these owners up in the view tree when it attaches, so they are set
        // before setContentView. Each is set only when missing, so owners already present are
        // kept.
        if (decorView.findViewTreeLifecycleOwner() == null) {
            decorView.setViewTreeLifecycleOwner(activity)
        }
        if (decorView.findViewTreeViewModelStoreOwner() == null) {
            decorView.setViewTreeViewModelStoreOwner(activity)
        }
        if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
            decorView.setViewTreeSavedStateRegistryOwner(activity)
        }
        activity.setContentView(view, wrapContentParams)
    }
}
