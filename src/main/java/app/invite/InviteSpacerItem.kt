/*
 * Adds a fixed 16 dp vertical gap; no width is set, so it takes no horizontal space.
 */
package app.invite

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun InviteSpacerItem() {
    Spacer(modifier = Modifier.height(16.dp))
}
