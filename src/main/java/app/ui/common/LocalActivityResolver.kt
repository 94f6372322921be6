/*
 * Finds the nearest OnBackPressedDispatcherOwner for the current composition in three steps, each
 * tried only if the previous one gave null. It checks the LocalActivity composition local, whose
 * default is null, then the owner tag on LocalView or its ancestors, then the context chain. It
 * returns null when no step finds an owner.
 */
package app.ui.common

import android.content.ContextWrapper
import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

object LocalActivityResolver {
    val LocalActivity: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        compositionLocalOf { null }

    @Composable
    fun currentActivity(): OnBackPressedDispatcherOwner? {
        // 1. An explicitly provided owner wins
        var owner = LocalActivity.current

        // 2. Otherwise look for an owner registered on the view tree
        if (owner == null) {
            val view = LocalView.current
            // The walk starts at LocalView itself, stops at the first parent that is not a View,
            // and takes the nearest tagged view.
            owner = generateSequence(view) { it.parent as? View }
                .mapNotNull {
                    it.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
                }
                .firstOrNull()
        }

        // 3. Fall back to walking the context wrapper hierarchy
        if (owner == null) {
            var context = LocalContext.current
            // This loop unwraps baseContext until it reaches an owner or a context that is not a
            // ContextWrapper.
            while (context is ContextWrapper && context !is OnBackPressedDispatcherOwner) {
                context = context.baseContext
            }
            // After the loop a ContextWrapper must be an owner. A context that is not a
            // ContextWrapper gives null.
            owner = if (context is ContextWrapper) context as OnBackPressedDispatcherOwner else null
        }
        return owner
    }
}
