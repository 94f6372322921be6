/*
 * Intent action that passes an ActionStateReducer, built from the wrapped TutorialAction, to
 * DialogUtils.collectWith.
 */
package app.composer

class ScopedCollectAction(
    private val source: TutorialAction
) : suspend IntentSyntax<PublicationViewState, Any>.() -> Unit {
    override suspend fun invoke(syntax: IntentSyntax<PublicationViewState, Any>) {
        DialogUtils.collectWith(syntax, ActionStateReducer(source, 1))
    }
}
