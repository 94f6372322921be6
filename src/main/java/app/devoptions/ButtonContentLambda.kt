package app.devoptions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button label contents of the dev options screen. */
object ButtonContentLambda {
    /**
     * Kept as object values, so every access returns the same lambda instance.
     */
    val saveButton: @Composable RowScope.() -> Unit = { Text("Save") }
    val resetButton: @Composable RowScope.() -> Unit = { Text("Reset onboarding") }
}
