/*
 * Provides a lazy-list item body made only of a Spacer whose width is the spacing passed in at
 * construction.
 */
package app.composer

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class SpacerItemContent(
  private val spacing: Dp,
) {
  @Composable
  fun SpacerItemContent(item: LazyItemScope) {
    Spacer(modifier = Modifier.width(spacing))
  }
}
