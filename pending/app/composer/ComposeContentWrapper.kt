/*
 * Chooses which button composable renders the stored modifier and content: kind 0 gives
 * ActionButton, and any other value gives IconActionButton.
 */
package app.composer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.IconActionButton

internal class ComposeContentWrapper(
  private val content: () -> Unit,
  private val modifier: Modifier,
  private val kind: Int,
) {
  @Composable
  fun Content() {
    when (kind) {
      0 -> {
        ActionButton(
          modifier,
          content,
        )
      }
      else -> {
        IconActionButton(
          modifier,
          content,
        )
      }
    }
  }
}
