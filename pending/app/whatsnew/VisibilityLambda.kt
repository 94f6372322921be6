/*
 * Composable content for an AnimatedVisibility scope, chosen by mode and driven by one
 * MutableState. Mode 0 draws a full-size scrim whose click runs a StateAction on the state. Other
 * modes read the state as a GridMode and show the demo that matches its ordinal.
 */
package app.whatsnew

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.actions.StateAction
import app.ui.compose2.ComposeScreens
import app.constraint.FifthDemo
import app.constraint.FirstDemo
import app.constraint.FourthDemo
import app.constraint.SecondDemo
import app.constraint.SeventhDemo
import app.constraint.SixthDemo
import app.constraint.ThirdDemo
import app.grid.GridMode
import app.theme.ColorTokens

class VisibilityLambda(
    private val state: MutableState<Any?>,
    private val mode: Int,
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        when (mode) {
            0 -> {
                // The click action is remembered per state, so recompositions keep the same action
                // object.
                val onClick = remember(state) { StateAction(state, 1) }
                Box(
                    modifier = ComposeScreens.clickableNoRipple(Modifier, onClick)
                        .fillMaxSize()
                        .background(color = ColorTokens.scrim, shape = RectangleShape),
                )
            }
            else -> {
                val modifier = Modifier.fillMaxSize()
                // The state must hold a GridMode. The ordinals do not map in name order: ordinal 0
                // shows SecondDemo and ordinal 2 shows FirstDemo. Ordinals above 6 draw nothing.
                when ((state.value as GridMode).ordinal) {
                    0 -> SecondDemo(modifier)
                    1 -> ThirdDemo(modifier)
                    2 -> FirstDemo(modifier)
                    3 -> FourthDemo(modifier)
                    4 -> FifthDemo(modifier)
                    5 -> SixthDemo(modifier)
                    6 -> SeventhDemo(modifier)
                    else -> {}
                }
            }
        }
    }
}
