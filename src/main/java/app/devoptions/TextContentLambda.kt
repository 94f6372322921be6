package app.devoptions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Field labels of the dev options screen. */
object TextContentLambda {
    /**
     * Unlike the button contents, these take no RowScope receiver.
     */
    val paywallRestartsLabel: @Composable () -> Unit = { Text("Paywall restarts count") }
    val lastShownLabel: @Composable () -> Unit = { Text("Last shown \"Whats new\" version") }
}
