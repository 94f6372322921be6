/*
 * Draws a full-width bar in the given background color holding a row of two icon-text buttons: the
 * first dispatches onFirstClick, the second onSecondClick. The outer box is clickable with no
 * ripple and dispatches a no-op action.
 */
package app.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.ui.ActionDispatchLambda
import app.ui.compose2.Dimens

/**
 * Content of an animated bar: a row of two icon-text buttons on a colored background.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedVisibilityContent(backgroundColor: Color, onFirstClick: ActionDispatchLambda, onSecondClick: ActionDispatchLambda) {
    // Taps on the bar's background outside the buttons go to a handler that only dispatches
    // NoOpAction.NOOP_ONE and shows no ripple.
    Box(
        modifier = app.ui.compose2.ComposeScreens.clickableNoRipple(A.f_2.o(Modifier).background(backgroundColor, RectangleShape), app.main.NoOpAction.NOOP_ONE),
        contentAlignment = e0.a_2.b
    ) {
        // The row fills the bar's width, with its height fixed to Dimens.actionBarHeight and 7dp
        // of top padding.
        Row(
            modifier = Modifier.fillMaxWidth().height(Dimens.actionBarHeight).padding(top = 7.dp),
            horizontalArrangement = A.n_2.e,
            verticalAlignment = e0.a_2.i
        ) {
            // This button's color is read from L.B_2.a.current at composition time, while the
            // second button uses the fixed ThemeColors.secondaryButton.
            app.compose.ComposeHelpers.IconTextButton(onFirstClick, 2131231080, 2131886372, L.B_2.a.current.e())
            app.compose.ComposeHelpers.IconTextButton(onSecondClick, 2131231081, 2131886373, ThemeColors.secondaryButton)
        }
    }
}
