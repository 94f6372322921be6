/*
 * Two shared instances cover two jobs. One is a composable body that emits nothing and only
 * honours skipping; the other turns a TextFieldScrollerPosition into a list of its offset and
 * whether it scrolls vertically.
 */
package app.ui2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.Composer

/**
 * Kind 0 is an empty composable content lambda; any other kind saves a scroller position as a list.
 */
class SharedLambdaFactory(
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                var composer = p1 as Composer
                // Skips to the group end when nothing changed and skipping is allowed; in either
                // case nothing is emitted.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                var b0 = p2 as TextFieldScrollerPosition
                // p1 is ignored, and the saved form is [offset, isVertical] in that order.
                return listOf(b0.offset, b0.orientation == Orientation.Vertical)
            }
        }
    }

    companion object {
        val composableInstance: (Any?, Any?) -> Any? = SharedLambdaFactory(0)
        val listSaverInstance: (Any?, Any?) -> Any? = SharedLambdaFactory(1)
    }
}
