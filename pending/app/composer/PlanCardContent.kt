/*
 * Lays out one row of a plan card. On the left is a clickable column with a fixed title line and
 * an underlined link-colored line; on the right is a switch. The row reports its placement to
 * TooltipAnchorCallback so a tooltip can anchor to it. By role, description picks the colors,
 * action is the switch's checked state, onAction receives toggles, and width is the text of the
 * second line.
 */
package app.composer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.tooltip.TooltipAnchorCallback
import app.ui.dialog.TooltipState
import app.util.switchColors

@Composable
fun PlanCardContent(
    logo: TooltipState,
    onClick: () -> Unit,
    subtitle: MutableInteractionSource,
    description: Boolean,
    action: Boolean,
    onAction: (Boolean) -> Unit,
    width: String,
): Unit {
    // The row passes its global layout coordinates, along with logo and 6, to the callback each
    // time it is placed.
    Row(
        modifier = Modifier
            .onGloballyPositioned(TooltipAnchorCallback(logo, 6))
            .padding(horizontal = 16.dp),
    ) {
        // weight(1f) gives the column all the width the switch leaves. Both clickables call
        // onClick. The outer one covers the vertical padding and shows the default indication. The
        // inner one sits inside the padding, reports presses to subtitle and draws no indication.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .fillMaxHeight(1f)
                .clickable(onClick = onClick)
                .padding(vertical = 14.dp)
                .clickable(interactionSource = subtitle, indication = null, onClick = onClick),
        ) {
            Text(
                text = stringResource(2131886940),
                color = AppColors.titleText,
                style = MaterialTheme.typography.body2,
            )
            Text(
                text = width,
                color = AppColors.linkText,
                textDecoration = TextDecoration.Underline,
                style = MaterialTheme.typography.body2,
            )
        }
        // The track keeps one color in both switch states; only the highlight flag changes it
        val trackColor = if (description) AppColors.switchTrackActive else AppColors.switchTrackInactive
        // description alone selects both colors computed here; action is not consulted for them.
        val thumbColor = if (description) AppColors.switchThumbActive else AppColors.switchThumbInactive
        // Toggling calls onAction with the new value. checked shows action as given, so the switch
        // only moves if the caller updates action.
        Switch(
            checked = action,
            onCheckedChange = onAction,
            modifier = Modifier.wrapContentSize().alignByBaseline(),
            colors = switchColors(
                MaterialTheme.colors.background,
                trackColor,
                1f,
                thumbColor,
                trackColor,
                1f,
            ),
        )
    }
}
