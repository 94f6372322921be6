/*
 * Supplies a ConstraintLayout constraint block for Compose. It puts an element right next to an
 * anchor, on a side chosen by an integer kind, and lines up their text.
 */
package constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Places an element beside [anchor] on its line: kind 17 before it (the time slot's hours),
 * any other kind after it (the time slot's seconds).
 */
class ConstrainLambda(
    private val anchor: ConstrainedLayoutReference,
    private val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            // start and end follow the layout direction, so kind 17 puts the element on the
            // anchor's leading side.
            17 -> scope.end.linkTo(anchor.start)
            else -> scope.start.linkTo(anchor.end)
        }
        // Both kinds link baselines, so texts of different sizes sit on one line.
        scope.baseline.linkTo(anchor.baseline)
    }
}
