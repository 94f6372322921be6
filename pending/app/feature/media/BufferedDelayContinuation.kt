/*
 * When invoked as a suspend function, reads repository.position and passes it to d on
 * label.scroller.
 */
package app.feature.media

 class BufferedDelayContinuation(
    val label: CoroutineHelperScope,
    val repository: PostGalleryController
) {
    suspend operator fun invoke() {
        val scroller = label.scroller
        val position = repository.position
        scroller.d(position)
    }
}
