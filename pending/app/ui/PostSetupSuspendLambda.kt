/*
 * Handles a tap on a post in the home state. When isPremium is true, the tap toggles the post's id
 * in the host's selection. Otherwise it builds the option list for the post, reduces it into state
 * and posts PostOptionsEffect.
 */
package app.ui

import app.mvi.StateSyntax
import app.shared.PostSetupContinuation
import app.ui.dialog.DialogUtils
import app.ui.options.DeletePostOption
import app.ui.options.EditPostOption
import app.ui.options.HidePostOption
import app.ui.options.MovePostOption
import app.ui.options.UnhidePostOption

class PostSetupSuspendLambda(
    val screenModel: SelectableItem,
    val host: HomeViewModel,
) : suspend (StateSyntax) -> Unit {

    override suspend fun invoke(syntax: StateSyntax) {
        val isPremium = (syntax.state as HomeState).isPremium
        val item = screenModel
        if (isPremium) {
            // Toggle the post in the current selection
            val id = item.post.id
            // A post with a null id leaves the selection unchanged. Otherwise the id is toggled as
            // a Long: with a selection of {3, 7}, id 7 gives {3} and id 5 gives {3, 5, 7}.
            if (id != null) {
                val longId = id.toLong()
                val flow = host.selection.selectedIds
                val current = flow.value
                val newSet = if (current.contains(longId)) {
                    current - longId
                } else {
                    current + longId
                }
                flow.value = newSet
            }
            return
        }
        val post = item.post
        val isPublished = post.isPublished
        val isHidden = post.isHidden
        // Options come in the order Edit, then Hide or Unhide, then Move, then Delete, and Edit
        // and Delete appear only for unpublished posts. A published, hidden post gets [Unhide,
        // Move].
        val options = ArrayList<Any>()
        if (!isPublished) {
            options.add(EditPostOption)
        }
        options.add(if (isHidden) UnhidePostOption else HidePostOption)
        options.add(MovePostOption)
        if (!isPublished) {
            options.add(DeletePostOption)
        }
        // The options are reduced into state before PostOptionsEffect is posted.
        DialogUtils.reduce(syntax, PostSetupContinuation(options, 2, item))
        DialogUtils.postSideEffect(syntax, PostOptionsEffect)
    }
}
