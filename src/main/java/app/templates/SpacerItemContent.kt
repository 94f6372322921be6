package app.templates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The space after the last template. A single shared instance is enough because it reads no state.
 */
val SpacerItemContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(54.dp))
}
