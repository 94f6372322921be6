/*
 * Supplies the plain screen header, a start-aligned title in a fixed-height bar, and the divider
 * drawn beneath such a bar.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors

/** A 56 dp top bar with [title] at the start. */
@Composable
fun ScreenTopBar(title: String) {
    // The 16 dp side padding sits inside the full-width box, so the title starts 16 dp from the
    // edge.
    Box(
        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colors.onBackground,
        )
    }
}

/** The thin line under a top bar. */
@Composable
fun HeaderDivider() {
    // Always uses the light divider colour, whatever the current theme; AppColors.DividerDark is
    // never chosen here.
    Divider(color = AppColors.DividerLight, thickness = 1.dp)
}
