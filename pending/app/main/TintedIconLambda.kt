/*
 * Composable wrapper that forwards modifier and timeout unchanged to ComposeHelpers.TintedIcon.
 */
package app.main

import androidx.compose.runtime.Composable
import app.compose.ComposeHelpers

@Composable
internal fun TintedIconLambda(
    modifier: Int,
    timeout: Long,
) {
    ComposeHelpers.TintedIcon(modifier, timeout)
}
