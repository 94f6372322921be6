/*
 * Draws a circular badge and is passed wherever a @Composable () -> Unit is expected. Each invoke
 * fills the available space with a circle in tint, using sizePx as its alpha, and gives it a 2 dp
 * BadgeColor ring. It then centers an icon chosen by platformType.
 */
package app.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.BadgeColor
import app.ui.common.PlatformType

internal class IconBadgeContent(
    private val tint: Color,
    private val sizePx: Float,
    private val platformType: PlatformType
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(tint.copy(alpha = sizePx), CircleShape)
                .border(2.dp, BadgeColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // hasIcon() alone picks between the two drawable resources, and painterResource loads
            // whichever one is chosen.
            val resId = if (platformType.hasIcon()) 2131231070 else 2131231069
            val iconRes = painterResource(id = resId)
            // The icon reuses the sizePx alpha, so it fades together with the background.
            Icon(
                painter = iconRes,
                contentDescription = null,
                tint = BadgeColor.copy(alpha = sizePx)
            )
        }
    }
}
