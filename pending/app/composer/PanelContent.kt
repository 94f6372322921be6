package app.composer

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Lays out the header (mode 0) or the padded toolbar (other modes) in a constraint layout.
 */
@Composable
fun PanelContent(
    onStart: () -> Unit,
    title: String,
    onEnd: () -> Unit,
    mode: Int
) {
    // Only mode 0 gets the header. Every other value, including negatives, gets the toolbar with
    // 12dp horizontal padding.
    when (mode) {
        0 -> ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            PanelHeaderContent(title, onStart, onEnd)
        }
        else -> ConstraintLayout(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
            ToolbarContent(title, onStart, onEnd)
        }
    }
}
