/*
 * Binds an item to an action as a no-argument callback.
 */
package app.ui

internal class PublicationItemAction(
    val action: (PublicationItem) -> Unit,
    val item: PublicationItem,
    val variant: Int
) : Function0<Unit> {

    override operator fun invoke() {
        action(item)
    }
}
