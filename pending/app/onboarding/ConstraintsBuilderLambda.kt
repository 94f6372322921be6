/*
 * Runs one of four fixed actions on an untyped argument, cast according to kind. An argument of
 * the wrong type throws ClassCastException.
 */
package app.onboarding

import app.ui.compose2.ComposeScreens
import constraint.StateBuilder
import app.bralerex.instagram.ProfileRepository
import navigation.ResetStateOwner

class ConstraintsBuilderLambda(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> ComposeScreens.applyPaddingAll(arg as StateBuilder)
            1 -> ComposeScreens.applyPaddingAll(arg as StateBuilder)
            2 -> (arg as ResetStateOwner).inclusive = true
            else -> (arg as ProfileRepository).popUpTo("main", POP_UP_TO_MAIN)
        }
    }

    companion object {
        val CONSTRAIN_START = ConstraintsBuilderLambda(0)
        val CONSTRAIN_END = ConstraintsBuilderLambda(1)
        /**
         * NAVIGATE_MAIN passes this instance to popUpTo, so it depends on it. Kinds 0 and 1 make
         * the same call.
         */
        val POP_UP_TO_MAIN = ConstraintsBuilderLambda(2)
        val NAVIGATE_MAIN = ConstraintsBuilderLambda(3)
    }
}
