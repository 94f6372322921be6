package app.composer

import androidx.compose.runtime.Composable

import app.bars.ToolbarRow

/**
 * Shows the panel header (mode 0) or the toolbar row (other modes).
 */
@Composable
fun ItemSectionContent(title: String, onStart: () -> Unit, onEnd: () -> Unit, mode: Int) {
    // Only mode 0 selects the header. Any other value falls through to ToolbarRow.
    when (mode) {
        0 -> PanelHeader(title, onStart, onEnd)
        else -> ToolbarRow(title, onStart, onEnd)
    }
}
