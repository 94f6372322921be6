/*
 * Sets the current publication's firstComment to the text and stores it back, and does nothing
 * when there is no current publication.
 */
package app.composer

suspend fun setNotificationSuspend(owner: PublicationEditViewModel, text: String) {
    val repository = owner.commentController.postRepository
    val target = repository.getCurrentPublication()
    if (target != null) {
        target.firstComment = text
        repository.setCurrentPublication(target)
    }
}
