/*
 * Reduces the intent state by replacing the PostPickerState posts with the captured list, using
 * kind 0.
 */
package app.ui

private class PostListCollector(
    private val posts: List<PublicationItem>
) {

	suspend operator fun invoke(p1: IntentScope) {
	    p1.reduce(PickerDispatchLambda(0, posts))
	}
}
