/*
 * Emits a Presenter built from the stored post id into the given intent scope.
 */
package app.ui

import app.intent.IntentScope
import app.ui.dialog.DialogUtils

/** Отправляет Presenter(postId). */
class CollectPostsTask(private val postId: Long) {
    suspend fun collect(collector: IntentScope) {
        DialogUtils.emitValue(collector, Presenter(postId))
    }
}
