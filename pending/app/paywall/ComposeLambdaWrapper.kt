@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.common.ForwardingAction
import app.planner.primary.PlannerIcons as PrimaryPlannerIcons
import app.planner.secondary.PlannerIcons as SecondaryPlannerIcons

/** Clickable icon shown inside an AnimatedVisibility block. */
fun clickableIconContent(onClick: () -> Unit): @Composable AnimatedVisibilityScope.() -> Unit = {
    val modifier = Modifier
        .padding(start = 19.dp)
        .clip(CircleShape)
        .clickable(onClick = onClick)
    Image(
        painter = painterResource(2131231033),
        contentDescription = null,
        modifier = modifier,
    )
}

/** Action button of the planner app bar, using the primary planner icon. */
fun primaryPlannerActions(onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onClick, content = PrimaryPlannerIcons.actionIcon)
}

/** Registers [effect] as a side effect with the remember manager of a composition change. */
fun sideEffectChange(effect: () -> Unit): (Applier<*>, SlotWriter, RememberManager) -> Unit =
    { _, _, rememberManager ->
        rememberManager.sideEffect(effect)
    }

/** Action button of the planner app bar, using the secondary planner icon. */
fun secondaryPlannerActions(onClick: () -> Unit): @Composable RowScope.() -> Unit = {
    IconButton(onClick = onClick, content = SecondaryPlannerIcons.actionIcon)
}

/** Modifier factory making the element clickable without an indication. */
fun clickableWithoutIndication(onClick: () -> Unit): @Composable Modifier.() -> Modifier = {
    val interactionSource = remember { MutableInteractionSource() }
    val action = remember(onClick) { ForwardingAction(onClick, 11) }
    clickable(interactionSource = interactionSource, indication = null, onClick = action)
}
