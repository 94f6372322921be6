/*
 * Supplies the content lambda that shows an animated integer count as bold, centered 30sp text in
 * InviteAccent.
 */
package app.paywall2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.text.font.FontFamily
import app.invite.InviteAccent

/**
 * The count is shown via toString, so negative values keep their minus sign. wrapContentSize
 * centers the text before fillMaxWidth(1f) stretches it across the full width, and
 * TextAlign.Center keeps the digits centered within that width.
 */
internal val AnimatedCounterContent: @Composable AnimatedVisibilityScope.(count: Int) -> Unit = {
    Text(
        text = it.toString(),
        modifier = Modifier.wrapContentSize(Alignment.Center).fillMaxWidth(1f),
        textAlign = TextAlign.Center,
        style = TextStyle(
            color = InviteAccent,
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily.Default,
        ),
    )
}
