/*
 * Intent action that wraps the captured entry list in a PickerDispatchLambda and passes it to
 * DialogUtils.collectWith.
 */
package app.composer

import app.post.GalleryItem
import app.ui.PickerDispatchLambda

class ListPrefetchAction(
    private val items: ArrayList<Pair<String, GalleryItem>>
) : suspend IntentSyntax<PublicationViewState, Any>.() -> Unit {
    override suspend fun invoke(syntax: IntentSyntax<PublicationViewState, Any>) {
        DialogUtils.collectWith(syntax, PickerDispatchLambda(items, 12))
    }
}
